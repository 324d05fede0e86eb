package com.jalderen.model;

import java.util.List;

/**
 * Holds a list of name and url pairs under data. The nested Data class has getters only, so its
 * public fields are filled directly.
 */
public class ItemModel {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String name;
        public String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
