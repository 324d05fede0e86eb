/*
 * Holds one history row: two ids, a JSON string, a play index and position, the ispsd string and
 * an update time. All fields are public.
 */
package com.ev.player.model;

public class Model_history {
    public String subcatid;
    /**
     * Has a getter but no setter, so it is written only through the public field.
     */
    public String cid;
    public String json;
    /**
     * The index is a string while the position is an int; the two are stored and set separately,
     * with no check that they agree.
     */
    public String playIndex;
    public int playPos;
    public String ispsd;
    /**
     * Kept as a long with no unit fixed by this class; it defaults to 0 until setUpdateTime is
     * called.
     */
    public long updateTime;

    public String getSubcatid() {
        return subcatid;
    }

    public void setSubcatid(String subcatid) {
        this.subcatid = subcatid;
    }

    public String getCid() {
        return cid;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(String playIndex) {
        this.playIndex = playIndex;
    }

    public int getPlayPos() {
        return playPos;
    }

    public void setPlayPos(int playPos) {
        this.playPos = playPos;
    }

    public String getIspsd() {
        return ispsd;
    }

    public void setIspsd(String ispsd) {
        this.ispsd = ispsd;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
