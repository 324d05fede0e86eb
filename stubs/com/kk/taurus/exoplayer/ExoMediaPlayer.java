/*
 * Stand-in for the playerbase ExoPlayer kernel (not served).
 */
package com.kk.taurus.exoplayer;

public class ExoMediaPlayer {
}
