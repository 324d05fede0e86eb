/*
 * Holds two public settings for subclasses, with initialScale starting at 2 and startOffset at 0.
 */
package app.player.ui;

public abstract class ViewConfigBase {
    public int initialScale;
    public int startOffset;
    
    public ViewConfigBase() {
        this.initialScale = 2;
        this.startOffset = 0;
    }
}
