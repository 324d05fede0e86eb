/*
 * Sizes the inherited card as a 220 × 124 dp landscape poster.
 */
package app.home.widget;

/**
 * A column tile of a Vod1Content widget (rows with no click action).
 */
public class ColumnHolder extends CardHolder {
    public ColumnHolder() {
        widthDp = 220;
        heightDp = 124;
    }
}
