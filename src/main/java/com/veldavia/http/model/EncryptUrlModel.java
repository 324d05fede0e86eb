/*
 * Pairs a key with a path; both are set in the constructor, and only the path has a getter.
 */
package com.veldavia.http.model;

public class EncryptUrlModel {
    public String key;
    public String path;

    public EncryptUrlModel(String key, String path) {
        this.key = key;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
