/*
 * Process-wide mutable settings kept in static fields: a shared string map and a flag.
 */
package app.player;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    public static Map<String, String> values = new HashMap<>();
    public static boolean verbose;
}
