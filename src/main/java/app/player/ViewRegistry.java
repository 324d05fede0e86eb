package app.player;

import java.util.HashMap;
import java.util.Map;

public class ViewRegistry {
    public static Map<String, PlayerWidget> views = new HashMap<>();

    /**
     * The map is static and shared by every instance; registering a name again replaces the
     * earlier widget.
     */
    public void register(String name, PlayerWidget widget) {
        views.put(name, widget);
    }
}
