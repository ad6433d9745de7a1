// Re-creation of the WebView feature registry: what the installed WebView package offers.
package webkit;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public class FeatureRegistry {
    /** Major version of the installed WebView package, 0 when there is none. */
    public final int webViewMajor;

    FeatureRegistry() {
        PackageInfo info = WebView.getCurrentWebViewPackage();
        String version = info == null || info.versionName == null ? "0" : info.versionName;
        webViewMajor = Integer.parseInt(version.replaceAll("\\..*", ""));
    }
}
