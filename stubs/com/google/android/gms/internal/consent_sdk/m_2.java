// Stand-in for the UMP privacy options form: a plain dialog that only names the privacy options, with
// nothing to change, and whose dismissal reaches the callback.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.AlertDialog;

import ads.PrivacyOptionsCallback;

public final class m_2 {
    public void a(Activity activity, PrivacyOptionsCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("There is nothing to change here. Close to go back.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(x -> callback.onFormDismissed(null));
        dialog.show();
    }
}
