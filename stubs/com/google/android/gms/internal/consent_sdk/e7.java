// Stand-in for the UMP provider of one part of the consent manager.
package com.google.android.gms.internal.consent_sdk;

public final class e7 {
    public final Object value;

    public e7(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
