/*
 * Stand-in for the playerbase ijkplayer kernel (native, can't load on the JVM): it hands on to
 * the ExoPlayer kernel stand-in.
 */
package com.kk.taurus.ijkplayer;

import com.kk.taurus.exoplayer.ExoMediaPlayer;

public class IjkPlayer extends ExoMediaPlayer {
}
