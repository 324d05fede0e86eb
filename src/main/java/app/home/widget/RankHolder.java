/*
 * Sizes the inherited card as a 130 × 186 dp poster.
 */
package app.home.widget;

/**
 * A ranking tile of a Vod1Content widget (rows with no click action).
 */
public class RankHolder extends CardHolder {
    public RankHolder() {
        widthDp = 130;
        heightDp = 186;
    }
}
