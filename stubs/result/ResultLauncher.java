// Re-creation of the AndroidX activity result launcher: asks a permission or starts an Intent for a result.
package result;

import android.content.Intent;

import appcompat.CompatActivity;

/** A registered launcher; its request code routes the answer back to its callback. */
public final class ResultLauncher {
    public final CompatActivity activity;
    public final int kind;
    public final ResultCallback callback;
    public final int requestCode;

    public ResultLauncher(CompatActivity activity, int kind, ResultCallback callback, int requestCode) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /** A String is a permission to request; an Intent is started for a result. */
    public void launch(Object input) {
        // Always asks, while AndroidX's RequestPermission contract returns true at once when the
        // permission is already granted.
        if (input instanceof String) {
            activity.requestPermissions(new String[] {(String) input}, requestCode);
        } else {
            activity.startActivityForResult((Intent) input, requestCode);
        }
    }
}
