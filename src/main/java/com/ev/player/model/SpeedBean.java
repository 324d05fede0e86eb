/*
 * Pairs a display name with a float speed value; both are set once in the constructor.
 */
package com.ev.player.model;

public class SpeedBean {
    public String name;
    public float speed;

    public SpeedBean(String name, float speed) {
        this.name = name;
        this.speed = speed;
    }
}
