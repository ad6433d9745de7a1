// Stand-in for the Mobile Ads banner view: a plain view with the word Ad, no network.
package banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.google.ads.mediation.e_2;

public class BannerView extends TextView {
    public String adUnitId;
    public BannerSize size;
    public e_2 listener;

    public BannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize size) {
        this.size = size;
    }

    /** Loads at once: fails without a unit id or a valid size, otherwise takes the size's height. */
    public void load(BannerRequest request) {
        // Mobile Ads' AdView throws IllegalStateException when the size or unit id is unset; this
        // stub reports a failure instead.
        if (adUnitId == null || size == null || size.widthDp <= 0 || size.heightDp <= 0) {
            listener.onAdFailedToLoad("invalid ad unit or size");
            return;
        }
        setMinHeight(Math.round(size.heightDp * getResources().getDisplayMetrics().density));
        listener.onAdLoaded();
    }

    public void setAdListener(e_2 listener) {
        this.listener = listener;
    }
}
