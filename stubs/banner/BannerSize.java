// Stand-in for a Mobile Ads banner size in dp.
package banner;

public final class BannerSize {
    public static final BannerSize INVALID = new BannerSize(-1, -1);
    public final int widthDp;
    public final int heightDp;
    public boolean adaptive;

    public BannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
