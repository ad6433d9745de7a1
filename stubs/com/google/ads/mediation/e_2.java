// Stand-in for the banner ad listener: action 1 runs its task once the banner loads.
package com.google.ads.mediation;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public final class e_2 {
    public final int action;
    public final Runnable onLoaded;
    public final FrameLayout container;

    public e_2(int action, Runnable onLoaded, FrameLayout container) {
        this.action = action;
        this.onLoaded = onLoaded;
        this.container = container;
    }

    public void onAdLoaded() {
        if (action == 1) {
            onLoaded.run();
        }
    }

    /** A failed banner leaves its container hidden. */
    public void onAdFailedToLoad(String message) {
        Log.w("Ads", "banner failed to load: " + message);
        container.setVisibility(View.GONE);
    }
}
