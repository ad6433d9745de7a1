// Stand-in for the Mobile Ads interstitial loader: hands over a placeholder ad at once, no network.
package interstitial;

import android.content.Context;

import ads.AdLoadListener;

import com.google.android.gms.internal.ads.jr;

import request.AdRequest;

public final class AdLoader {
    /** When set, every load fails with this message. */
    public static String failure;

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadListener listener) {
        // Calls back synchronously, unlike InterstitialAd.load, which answers later.
        if (failure != null) {
            listener.onAdFailedToLoad(failure);
        } else {
            listener.onAdLoaded(new jr());
        }
    }
}
