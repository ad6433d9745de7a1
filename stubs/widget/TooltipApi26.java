// Re-creation of the API 26 tooltip call: the platform's own view tooltip.
package widget;

import android.view.View;

public class TooltipApi26 {
    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
