// Re-creation of the WebView feature type: something isFeatureSupported can look up by name.
package webkit;

public interface WebViewFeatureType {
}
