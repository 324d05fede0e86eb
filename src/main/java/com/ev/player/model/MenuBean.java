/*
 * Holds one menu entry: an int icon, a display name and an int type. Only the name and the type
 * have getters.
 */
package com.ev.player.model;

public class MenuBean {
    public int icon;
    public String name;
    public int type;

    public MenuBean(int icon, String name, int type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
