// Stand-in for the Mobile Ads banner request builder: keeps the extras.
package banner;

import android.os.Bundle;

public final class BannerRequestBuilder {
    public final int kind;
    public final Bundle extras = new Bundle();

    public BannerRequestBuilder(int kind) {
        this.kind = kind;
    }

    public BannerRequestBuilder addExtras(Bundle more) {
        extras.putAll(more);
        return this;
    }
}
