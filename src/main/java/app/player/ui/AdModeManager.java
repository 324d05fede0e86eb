/*
 * A class with no members; AdModeTypeToken only keeps a reference to an instance of it.
 */
package app.player.ui;

public class AdModeManager {
}
