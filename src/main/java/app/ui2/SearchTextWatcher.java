/*
 * Keeps the main screen's search query in step with a text field and reapplies the list filter
 * after each edit.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.akadtech.MainActivity;

import java.util.Locale;

public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is trimmed and lower-cased with Locale.ROOT, so filtering ignores case and
        // does not vary with the device language.
        activity.query = s.toString().trim().toLowerCase(Locale.ROOT);
        activity.applyFilter();
    }
}
