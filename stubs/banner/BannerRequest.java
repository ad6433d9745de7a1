// Stand-in for a Mobile Ads banner request.
package banner;

import android.os.Bundle;

public final class BannerRequest {
    public final Bundle extras;

    public BannerRequest(BannerRequestBuilder builder) {
        extras = builder.extras;
    }
}
