/*
 * Makes the tile 180 dp wide and name-only, because a height of 0 hides the poster.
 */
package app.home.widget;

/**
 * A classify tile: the name of a Vod1Content widget, which opens the title.
 */
public class ClassifyHolder extends CardHolder {
    public ClassifyHolder() {
        widthDp = 180;
        heightDp = 0;
    }
}
