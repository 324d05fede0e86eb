package app.util;

import d.l.c.q;

public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> type) {
        q gson = new q();
        return gson.f(json,type);
    }
}
