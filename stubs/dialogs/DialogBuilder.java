// Re-creation of the alert dialog builder: builds a platform AlertDialog from its params.
package dialogs;

import alert.DialogParams;

import android.app.AlertDialog;
import android.content.Context;

public class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(params.context).setTitle(params.title).setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener).create();
    }
}
