// Re-creation of a WebView API feature: supported by the platform from an API level, or by a new enough WebView.
package webkit;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class WebViewApiFeature implements WebViewFeatureType {
    public static final Set<WebViewFeatureType> values = new HashSet<>(Arrays.asList(
            new WebViewApiFeature("VISUAL_STATE_CALLBACK", 23, 67),
            new WebViewApiFeature("SAFE_BROWSING_ENABLE", 26, 67),
            new WebViewApiFeature("ALGORITHMIC_DARKENING", 33, 105)));
    public final String name;
    final int sdk, minWebView;

    WebViewApiFeature(String name, int sdk, int minWebView) {
        this.name = name;
        this.sdk = sdk;
        this.minWebView = minWebView;
    }

    public boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= sdk;
    }

    /**
     * AndroidX asks the WebView for its feature list; this stub compares a major version instead.
     */
    public boolean isSupportedByWebView() {
        return Features.registry.webViewMajor >= minWebView;
    }
}
