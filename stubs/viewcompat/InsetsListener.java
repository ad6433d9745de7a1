// Re-creation of the AndroidX OnApplyWindowInsetsListener: only the members this app calls.
package viewcompat;

import android.view.View;

/** Receives the window insets a view gets and returns the insets left over. */
public interface InsetsListener {
    InsetsCompat onApplyInsets(View view, InsetsCompat insets);
}
