/*
 * Pairs a display name with a playerbase AspectRatio; both are set in the constructor and read
 * through getters.
 */
package com.ev.player.model;

import com.kk.taurus.playerbase.render.AspectRatio;

public class ZoomBean {
    public String name;
    public AspectRatio aspectRatio;

    public ZoomBean(String name, AspectRatio aspectRatio) {
        this.name = name;
        this.aspectRatio = aspectRatio;
    }

    public String getName() {
        return name;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }
}
