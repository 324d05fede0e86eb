package app.json;

import com.google.gson.Gson;

public class GsonProvider {
    public static final Gson gson = new Gson();

    public static Gson getCodec() {
        return gson;
    }

    public static Gson getGson() {
        return gson;
    }

    public static Gson getInstance() {
        return gson;
    }
}
