/*
 * Sizes the inherited card as a large 200 × 290 dp poster.
 */
package app.home.widget;

/**
 * A large portrait poster tile of a Vod1Content widget (rows with no click action).
 */
public class PosterHolder extends CardHolder {
    public PosterHolder() {
        widthDp = 200;
        heightDp = 290;
    }
}
