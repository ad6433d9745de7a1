// Re-creation of the Material text field's start icon area: only the members this app calls.
package textfield;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;

/** Holds the start icon and its long-click listener. */
public class StartIconLayout extends LinearLayout {
    public final CheckableImageButton iconView;
    public View.OnLongClickListener iconListener;

    public StartIconLayout(Context context) {
        super(context);
        iconView = new CheckableImageButton(context);
        addView(iconView);
    }
}
