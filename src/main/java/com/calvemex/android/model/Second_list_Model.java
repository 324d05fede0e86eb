/*
 * Holds one second-level list entry: an integer cid and a name, both set by the constructor and
 * read through getters.
 */
package com.calvemex.android.model;

public class Second_list_Model {
    public int cid;
    public String name;

    public Second_list_Model(int cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
