// Stand-in for the UMP retry listener: either answer ends the retry.
package com.google.android.gms.internal.consent_sdk;

import android.util.Log;

import app.util.ConsentError;

import consent.ConsentListener;

public final class d2_2 implements Runnable, ConsentListener {
    public final a3_2 info;

    public d2_2(a3_2 info) {
        this.info = info;
    }

    @Override
    public void run() {
        synchronized (info.e) {
            info.h = false;
        }
    }

    @Override
    public void onConsentUpdate(ConsentError error) {
        Log.w("UserMessagingPlatform", "Retry failed: " + error.message);
        run();
    }
}
