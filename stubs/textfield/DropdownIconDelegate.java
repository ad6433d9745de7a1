// Re-creation of the Material text field's dropdown end icon: only the members this app calls.
package textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.internal.CheckableImageButton;

/** The dropdown arrow of an AutoCompleteTextView; checked while the popup shows. */
public class DropdownIconDelegate {
    public final AutoCompleteTextView autoCompleteView;
    public final CheckableImageButton icon;
    public boolean popupDirty;

    public DropdownIconDelegate(AutoCompleteTextView view, CheckableImageButton icon) {
        autoCompleteView = view;
        this.icon = icon;
    }

    public void setIconChecked(boolean checked) {
        icon.setChecked(checked);
    }
}
