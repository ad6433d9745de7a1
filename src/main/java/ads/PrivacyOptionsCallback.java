/*
 * Logs the privacy options result under the PrivacyOptions tag: "form closed" for a null error,
 * otherwise the error's message.
 */
package ads;

import android.util.Log;

import app.util.ConsentError;

/** Receives the privacy options outcome: the form was closed (null) or why it was not shown. */
public final class PrivacyOptionsCallback {
    public void onFormDismissed(ConsentError error) {
        Log.i("PrivacyOptions", error == null ? "form closed" : error.message);
    }
}
