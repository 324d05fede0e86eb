/*
 * Describes one on-demand program: an int id, a string sid, name, logo, category and text fields,
 * plus an int fasttype. It implements Serializable but declares no serialVersionUID, so the JVM
 * derives one from the class shape. Adding or removing a field therefore stops older serialized
 * copies from being read back.
 */
package com.ev.player.model;

import java.io.Serializable;

public class VodProgram implements Serializable {
    public int id;
    public String sid;
    public String name;
    public String logo;
    public String cid;
    public String info;
    public String language;
    public String isdspwd;
    public String from;
    /**
     * status, languagenew, titletype and fasttype have getters but no setters, so they are written
     * only through their public fields.
     */
    public String status;
    public String languagenew;
    public String titletype;
    public int fasttype;

    public VodProgram() {
    }

    /**
     * Fills only the five display fields. id and fasttype stay 0, and language, isdspwd, from and
     * the other remaining strings stay null.
     */
    public VodProgram(String sid, String name, String logo, String cid, String info) {
        this.sid = sid;
        this.name = name;
        this.logo = logo;
        this.cid = cid;
        this.info = info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public String getStatus() {
        return status;
    }

    public String getLanguagenew() {
        return languagenew;
    }

    public String getTitletype() {
        return titletype;
    }

    public int getFasttype() {
        return fasttype;
    }
}
