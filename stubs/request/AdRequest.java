// Stand-in for a Mobile Ads request built from an AdRequestBuilder.
package request;

public final class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
