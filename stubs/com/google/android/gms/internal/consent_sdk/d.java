// Stand-in for the UMP consent manager: one shared instance holding the consent information,
// the form loader and the executor that runs consent updates on the main looper.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import java.util.concurrent.Executor;

public final class d {
    /** The shared instance; null makes p build a fresh one. */
    public static d instance;
    public Object h_2 = new e7(new a3_2(this));
    public Object e = new e7(new q_2());
    public Executor c = g0_2.a::post;

    public static d p(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }
}
