/*
 * Parses a JSON string into the given class with a new Gson per call.
 */
package app.util;

import com.google.gson.Gson;

public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(json,type);
    }
}
