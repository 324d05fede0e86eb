/*
 * Stand-in for the playerbase player framework (not served): what a player plays, with the
 * app's own fields for the playback record.
 */
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

public class DataSource implements Serializable {
    private String sid;
    private String json;
    private String playingPos;
    private String playType;
    private int startPos;

    public String getSid() {
        return sid;
    }

    public String getJson() {
        return json;
    }

    public String getPlayingPos() {
        return playingPos;
    }

    public String getPlayType() {
        return playType;
    }

    public int getStartPos() {
        return startPos;
    }
}
