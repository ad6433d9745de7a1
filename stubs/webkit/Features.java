// Re-creation of the holder of the shared WebView feature registry, built on first use.
package webkit;

public class Features {
    public static FeatureRegistry registry = new FeatureRegistry();
}
