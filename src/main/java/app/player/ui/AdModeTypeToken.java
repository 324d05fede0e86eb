/*
 * Captures AdMode as the generic type, so getType() on an instance tells Gson to parse an AdMode.
 */
package app.player.ui;

import com.live.palyer.model.AdMode;

import com.google.gson.reflect.TypeToken;

/** Typed subclass of {@code TypeToken} for {@link AdMode}, created by an AdModeManager. */
public class AdModeTypeToken extends TypeToken<AdMode> {
    /**
     * Holds the manager that created it; the subclass adds no behaviour of its own.
     */
    public final AdModeManager manager;

    public AdModeTypeToken(AdModeManager manager) {
        // The protected no-argument TypeToken constructor reads the type argument from this
        // subclass.
        super();
        this.manager = manager;
    }
}
