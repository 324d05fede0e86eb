/*
 * Holds one video source as six strings: url, name, channel id, stream ip, link and type. It is
 * Serializable with no serialVersionUID, so a change to its field set breaks reading older
 * serialized copies. link and type have setters but no getters, so readers use the public fields
 * directly.
 */
package com.ev.player.model;

import java.io.Serializable;

public class VodVideo implements Serializable {
    public String url;
    public String name;
    public String channelId;
    public String streamip;
    public String link;
    public String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getStreamip() {
        return streamip;
    }

    public void setStreamip(String streamip) {
        this.streamip = streamip;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(String type) {
        this.type = type;
    }
}
