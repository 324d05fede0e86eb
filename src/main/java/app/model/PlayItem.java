/*
 * Holds no state; each subclass computes its title and action, which callers read through these
 * two methods.
 */
package app.model;

/**
 * One entry of an episode or page list: its title and what choosing it gives (an episode list for
 * a page, the entry itself for an episode).
 */
public abstract class PlayItem {

    public abstract String getTitle();

    public abstract Object getAction();
}
