/*
 * Sizes the inherited card as a wide 380 × 190 dp poster.
 */
package app.home.widget;

/**
 * A feature tile of a Vod1Content widget (feature rows, no click action).
 */
public class FeatureHolder extends CardHolder {
    public FeatureHolder() {
        widthDp = 380;
        heightDp = 190;
    }
}
