// Re-creation of the Material icon helper: only the members this app calls.
package helpers;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/** Icon clickability and accessibility from its listeners and description. */
public final class ViewHelper {
    private ViewHelper() {}

    public static void updateIconDescription(CheckableImageButton icon, View.OnLongClickListener listener, CharSequence description) {
        boolean click = icon.hasOnClickListeners();
        boolean longClick = listener != null;
        icon.setOnLongClickListener(listener);
        // This stub skips CheckableImageButton.setPressable, which the Material helper sets from
        // click.
        icon.setClickable(click);
        icon.setLongClickable(longClick);
        icon.setFocusable(click || longClick);
        icon.setImportantForAccessibility(click || longClick || !TextUtils.isEmpty(description)
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
