// Re-creation of the pre-API-26 tooltip helper: a long click or hover on the anchor shows its text in a small popup.
package widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener, Runnable {
    public static TooltipHandler pendingHandler, activeHandler;
    public final View anchor;
    private final CharSequence text;
    private PopupWindow popup;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    /** Cancels the previous pending show and schedules the given handler's, if any. */
    public static void setPendingHandler(TooltipHandler handler) {
        if (pendingHandler != null) pendingHandler.anchor.removeCallbacks(pendingHandler);
        pendingHandler = handler;
        if (handler != null) handler.anchor.postDelayed(handler, ViewConfiguration.getLongPressTimeout());
    }

    @Override
    public boolean onLongClick(View v) {
        show();
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // AppCompat schedules on hover move rather than enter, and only for an enabled anchor.
        if (action == MotionEvent.ACTION_HOVER_ENTER && popup == null) setPendingHandler(this);
        if (action == MotionEvent.ACTION_HOVER_EXIT) {
            if (pendingHandler == this) setPendingHandler(null);
            hide();
        }
        return false;
    }

    /** Posted as the delayed show, then as the timed hide. */
    @Override
    public void run() {
        if (popup == null) show();
        else hide();
    }

    void show() {
        if (pendingHandler == this) setPendingHandler(null);
        if (activeHandler != null) activeHandler.hide();
        activeHandler = this;
        TextView label = new TextView(anchor.getContext());
        label.setText(text);
        label.setBackgroundColor(0xE6616161);
        popup = new PopupWindow(label, -2, -2);
        popup.showAsDropDown(anchor);
        // AppCompat uses 2500 ms only after a long click; a hover-shown tooltip stays up longer
        // (15 s, or 3 s in low-profile mode).
        anchor.postDelayed(this, 2500);
    }

    public void hide() {
        if (activeHandler == this) activeHandler = null;
        anchor.removeCallbacks(this);
        if (popup != null) popup.dismiss();
        popup = null;
    }
}
