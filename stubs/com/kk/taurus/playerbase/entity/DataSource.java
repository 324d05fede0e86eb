/*
 * Stand-in for the playerbase player framework (not served): what a player plays, with the
 * app's own fields for the playback record.
 */
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.List;

public class DataSource implements Serializable {
    private String data;
    private String title;
    private String streamId;
    private String publishid;
    private boolean dlUrl;
    private List<ContentInfo.CliList> cliListList;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * This stub stores the title but has no getTitle(), unlike playerbase's DataSource, which
     * returns it through that getter.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setPlayingPos(String playingPos) {
        this.playingPos = playingPos;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getPublishid() {
        return publishid;
    }

    public void setPublishid(String publishid) {
        this.publishid = publishid;
    }

    public void setDlUrl(boolean dlUrl) {
        this.dlUrl = dlUrl;
    }

    public List<ContentInfo.CliList> getCliListList() {
        return cliListList;
    }

    public void setCliListList(List<ContentInfo.CliList> cliListList) {
        this.cliListList = cliListList;
    }
}
