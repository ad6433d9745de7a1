package ads;

import android.util.Log;

import app.util.AppUtils;

import com.google.android.gms.internal.ads.jr;

/** Keeps the loaded full-screen ad for AppUtils.showAdThen; either answer ends the load. */
public final class AdLoadListener {
    public void onAdLoaded(jr ad) {
        AdsState.initialized.set(true);
        AppUtils.adInstance = ad;
        AppUtils.adLoadStarted = false;
    }

    public void onAdFailedToLoad(String message) {
        AdsState.initialized.set(true);
        Log.w("Ads", "ad failed to load: " + message);
        AppUtils.adLoadStarted = false;
    }
}
