/*
 * Sizes the inherited card as a small 110 × 156 dp poster.
 */
package app.home.widget;

/**
 * The small right-hand ranking tile of a Vod1Content widget (rows with no click action).
 */
public class RightRankHolder extends CardHolder {
    public RightRankHolder() {
        widthDp = 110;
        heightDp = 156;
    }
}
