/*
 * Stand-in for the playerbase ijkplayer kernel (native, can't load on the JVM).
 */
package com.kk.taurus.ijkplayer;

public class IjkPlayer {
}
