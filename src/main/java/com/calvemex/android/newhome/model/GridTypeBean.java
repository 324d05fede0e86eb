/*
 * Describes one tab by id, name and display type, optionally with two drawable resource ids for
 * its normal and focused icons; the shorter constructor leaves both icon fields at 0.
 */
package com.calvemex.android.newhome.model;

/**
 * One tab of the home screens' tab row.
 */
public class GridTypeBean {
    public int id;
    public String name;
    public int displayType;
    public int iconRes;
    public int focusIconRes;

    public GridTypeBean(int id, String name, int displayType) {
        this.id = id;
        this.name = name;
        this.displayType = displayType;
    }

    public GridTypeBean(int id, String name, int displayType, int iconRes, int focusIconRes) {
        // Both constructors go through this one, so id, name and displayType are always set the
        // same way.
        this(id, name, displayType);
        this.iconRes = iconRes;
        this.focusIconRes = focusIconRes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDisplayType() {
        return displayType;
    }
}
