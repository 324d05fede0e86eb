/*
 * Every caller shares one Gson instance instead of building one per parse.
 */
package app.json;

import com.google.gson.Gson;

public class GsonProvider {
    public static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
