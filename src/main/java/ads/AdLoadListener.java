/*
 * Receives the result of a full-screen ad load. On success the ad goes into AppUtils.adInstance.
 * Both results clear adLoadStarted, so another load may begin.
 */
package ads;

import android.util.Log;

import app.util.AppUtils;

import com.google.android.gms.internal.ads.jr;

/** Keeps the loaded full-screen ad for AppUtils.showAdThen; either answer ends the load. */
public final class AdLoadListener {
    public void onAdLoaded(jr ad) {
        AppUtils.adInstance = ad;
        AppUtils.adLoadStarted = false;
    }

    public void onAdFailedToLoad(String message) {
        Log.w("Ads", "ad failed to load: " + message);
        AppUtils.adLoadStarted = false;
    }
}
