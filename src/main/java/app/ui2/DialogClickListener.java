/*
 * Handles a dialog button press by code: 0 runs the payload as a Runnable, and any other code
 * treats the payload as the main activity and clears its pending tone selection.
 */
package app.ui2;

import android.content.DialogInterface;

import com.akadtech.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object payload;
    public final int action;

    public DialogClickListener(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                final Runnable task = (Runnable) payload;
                task.run();
                break;
            }

            default: {
                final MainActivity a = (MainActivity) payload;
                // A position of -1 and a null type together mean nothing is pending.
                a.pendingPosition = -1;
                a.pendingType = null;
            }
        }
    }
}
