// Stand-in for the Mobile Ads client holder: one shared ky0.
package adclient;

import com.google.android.gms.internal.ads.ky0;

public final class AdClient {
    public static final ky0 shared = new ky0();
}
