/*
 * Sizes the inherited card as a 260 × 146 dp poster.
 */
package app.home.widget;

/**
 * The wide left-hand ranking tile of a Vod1Content widget (rows with no click action).
 */
public class LeftRankHolder extends CardHolder {
    public LeftRankHolder() {
        widthDp = 260;
        heightDp = 146;
    }
}
