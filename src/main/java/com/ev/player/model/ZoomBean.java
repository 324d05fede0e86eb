package com.ev.player.model;

import common.player.core.view.render.AspectRatios;

public class ZoomBean {
    public String name;
    public AspectRatios aspectRatio;

    public ZoomBean(String name, AspectRatios aspectRatio) {
        this.name = name;
        this.aspectRatio = aspectRatio;
    }

    public String getName() {
        return name;
    }

    public AspectRatios getAspectRatio() {
        return aspectRatio;
    }
}
