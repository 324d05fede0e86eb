/*
 * Holds one string field, t, which getName returns unchanged.
 */
package com.calvemex.android.model;

public class KeyName {
    public String t;

    public String getName() {
        return t;
    }
}
