/*
 * Makes the tile 240 dp wide and name-only, because a height of 0 hides the poster.
 */
package app.home.widget;

/**
 * A section tile: the name of a Vod1Content widget (rows with no click action).
 */
public class SectionHolder extends CardHolder {
    public SectionHolder() {
        widthDp = 240;
        heightDp = 0;
    }
}
