/*
 * Pairs a subtitle's display name with its code; both are set in the constructor and read through
 * getters.
 */
package com.ev.player.model;

public class SubtitleBean {
    public String name;
    public String code;

    public SubtitleBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
