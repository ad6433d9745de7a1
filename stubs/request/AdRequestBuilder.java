// Stand-in for the Mobile Ads request builder; the stand-in loader reads nothing from it.
package request;

public final class AdRequestBuilder {
    public final int kind;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
