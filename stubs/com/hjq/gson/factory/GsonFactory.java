/*
 * Stand-in for the EasyHttp Gson factory (not served): keeps the callback told of a field whose
 * type doesn't match the server's JSON.
 */
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

public class GsonFactory {
    public interface JsonCallback {
        void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
    }

    /**
     * This stub only stores the callback and never calls it, unlike the library, whose Gson type
     * adapters call it on a mismatched field.
     */
    private static JsonCallback jsonCallback;

    public static void setJsonCallback(JsonCallback callback) {
        jsonCallback = callback;
    }
}
