/*
 * Stand-in for the playerbase player framework (not served): the values a receiver group shares
 * between its covers.
 */
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;
import java.util.Map;

public class GroupValue {
    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        // Only stores the value in this stub; PlayerBase's GroupValue also tells its registered
        // value-update listeners.
        values.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
