// Stand-in for the UMP task that reports why the privacy options form was not shown.
package com.google.android.gms.internal.consent_sdk;

import ads.PrivacyOptionsCallback;

import app.util.ConsentError;

public final class o_2 implements Runnable {
    static final String[] MESSAGES = {
        "No consent information.",
        "No valid response received yet.",
        "Consent is required first.",
        "The privacy options form is still loading.",
    };
    public final PrivacyOptionsCallback callback;
    public final int outcome;

    public o_2(PrivacyOptionsCallback callback, int outcome) {
        this.callback = callback;
        this.outcome = outcome;
    }

    @Override
    public void run() {
        callback.onFormDismissed(new ConsentError(MESSAGES[outcome]));
    }
}
