// Re-creation of two activity-recreator steps posted under this name.
package com.google.android.gms.internal.ads;

import android.app.Application;

import corecompat.RecreationCallbacks;

/** Mode 5 gives the callbacks the token being recreated; other modes unregister them. */
public class db1 implements Runnable {
    private final int mode;
    private final Object a;
    private final Object b;

    public db1(int mode, Object a, Object b) {
        this.mode = mode;
        this.a = a;
        this.b = b;
    }

    @Override public void run() {
        if (mode == 5) {
            ((RecreationCallbacks) a).token = b;
        } else {
            ((Application) a).unregisterActivityLifecycleCallbacks((RecreationCallbacks) b);
        }
    }
}
