package app.player.ui;

import com.live.palyer.model.AdMode;

import d.l.c.c.a_2;

/** Typed subclass of {@code a_2} for {@link AdMode}, created by an AdModeManager. */
public class AdModeCallback extends a_2<AdMode> {
    /**
     * Holds the manager that created it; the subclass adds no behaviour of its own.
     */
    public final AdModeManager manager;

    public AdModeCallback(AdModeManager manager) {
        super();
        this.manager = manager;
    }
}
