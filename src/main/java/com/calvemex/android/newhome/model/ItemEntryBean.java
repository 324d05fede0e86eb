/*
 * Holds what one title tile shows: ids, title and name, artwork, language, rating, quality, the
 * voice, subtitle and hidden-title flags, and a play index and position. Setters exist only for
 * part of the fields, so score, quality, voice, subtitle, titleHidden, playIndex and playPos are
 * filled through the public fields. type has a setter but no getter.
 */
package com.calvemex.android.newhome.model;

/**
 * One title tile: a recommendation page entry, or a history or favourite entry on the home and
 * the history and favourite screens. itemType tells the entry's source: 1 history, 2 favourite.
 */
public class ItemEntryBean {
    public int itemType;
    public int sid;
    public String title;
    public String name;
    public String logo;
    public String language;
    public int type;
    public String isdspwd;
    public String from;
    public String score;
    public String quality;
    /**
     * Booleans here, while Vod1Content's title widgets carry voice and subtitle as "true" or
     * "false" strings and quality as an int.
     */
    public boolean voice;
    public boolean subtitle;
    public boolean titleHidden;
    /**
     * A String, while playPos beside it is an int.
     */
    public String playIndex;
    public int playPos;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIsdspwd() {
        return isdspwd;
    }

    public void setIsdspwd(String isdspwd) {
        this.isdspwd = isdspwd;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getScore() {
        return score;
    }

    public String getQuality() {
        return quality;
    }

    public boolean hasVoice() {
        return voice;
    }

    public boolean hasSubtitle() {
        return subtitle;
    }

    public boolean isTitleHidden() {
        return titleHidden;
    }

    public String getPlayIndex() {
        return playIndex;
    }

    public int getPlayPos() {
        return playPos;
    }
}
