package app.player.ui;

import java.util.HashMap;
import java.util.Map;

/** Registry of ViewConfigBase objects keyed by name. */
public class PageRegistry {

    /**
     * Static, so all registries share one map. Registering an existing key replaces its value.
     */
    public static Map<String, ViewConfigBase> registry = new HashMap<>();

    public void register(String key, ViewConfigBase configObj) {
        registry.put(key, configObj);
    }

}
