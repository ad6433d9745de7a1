/*
 * An abstract holder for one static array of seventeen theme ids.
 */
package app.ui2;

public abstract class ThemeIds {

    /**
     * final fixes only the array reference; its elements can still be changed at runtime.
     */
    public static final int[] themes = {
            2131689472,
            2131689473,
            2131689474,
            2131689475,
            2131689476,
            2131689477,
            2131689478,
            2131689479,
            2131689480,
            2131689481,
            2131689482,
            2131689483,
            2131689484,
            2131689485,
            2131689486,
            2131689487,
            2131689488
    };
}
