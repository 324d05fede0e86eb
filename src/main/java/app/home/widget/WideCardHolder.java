/*
 * Sets only the tile size; binding is inherited from CardHolder.
 */
package app.home.widget;

/**
 * A wide title tile of a Vod1Content widget: poster and name.
 */
public class WideCardHolder extends CardHolder {
    public WideCardHolder() {
        widthDp = 280;
        heightDp = 158;
    }
}
