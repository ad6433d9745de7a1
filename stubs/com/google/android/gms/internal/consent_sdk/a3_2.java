// Stand-in for the UMP consent information. Status: 0 unknown, 1 not required, 2 required,
// 3 obtained (the default). Fields are settable so tests can drive every branch.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentParameters;

import java.util.concurrent.atomic.AtomicReference;

public final class a3_2 {
    /** Holds the last valid update response (the consent status), null before one arrives. */
    public static final class Response {
        public final AtomicReference<Object> c = new AtomicReference<>();
    }

    public final d b;
    public final Response c = new Response();
    public final Object e = new Object();
    /** A retry of the update is in progress. */
    public boolean h;
    public ConsentParameters i;
    public int status = 3;
    public boolean privacyOptionsRequired = true;
    public boolean updateCalled;
    /** When set, every update fails with this message. */
    public String failure;

    public a3_2(d manager) {
        b = manager;
    }

    /** Ads may be requested once consent is obtained or not required. */
    public boolean a() {
        return status == 1 || status == 3;
    }

    public int b() {
        return status;
    }

    public boolean c() {
        return updateCalled;
    }
}
