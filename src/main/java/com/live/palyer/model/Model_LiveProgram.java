/*
 * Holds one program entry's fields as public members with getters and setters, and moves them
 * between Android components as a Parcelable. writeToParcel writes fifteen values in a fixed
 * order. CREATOR reads them back in that same order straight into the fifteen-argument
 * constructor, so the write order, the read order and that constructor's parameter order must
 * change together. playUrls is not part of the parcel, so an instance rebuilt by CREATOR has
 * playUrls null and index equal to whatever was written.
 */
package com.live.palyer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.http.model.EncryptUrlModel;

import java.util.ArrayList;
import java.util.List;

public class Model_LiveProgram implements Parcelable {
    public int classifyId;
    public String dname;
    public String type;
    public String url;
    public String icon;
    public String order;
    public String note;
    public String hd;
    public String id;
    public int timeshift;
    public int ismultitrack;
    public String timeshifturl;// 时移地址
    public int isrecord;// 是否包含回看
    public int recordid;// 回看id
    /**
     * Starts at 0; the constructor taking an ArrayList leaves it there, while the other full
     * constructors and CREATOR set it explicitly.
     */
    public int index = 0;
    /**
     * This is the one field left out of writeToParcel, so it does not survive parceling; a list
     * passed to a constructor or setter is stored by reference as given.
     */
    public List<EncryptUrlModel> playUrls;

    public int getClassifyId() {
        return classifyId;
    }

    public String getDname() {
        return dname;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getOrder() {
        return order;
    }

    public String getNote() {
        return note;
    }

    public String getHd() {
        return hd;
    }

    public String getId() {
        return id;
    }

    public int getTimeshift() {
        return timeshift;
    }

    public void setTimeshift(int timeshift) {
        this.timeshift = timeshift;
    }

    public String getTimeshifturl() {
        return timeshifturl;
    }

    public void setTimeshifturl(String timeshifturl) {
        this.timeshifturl = timeshifturl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsrecord() {
        return isrecord;
    }

    public void setIsrecord(int isrecord) {
        this.isrecord = isrecord;
    }

    public int getRecordid() {
        return recordid;
    }

    public void setRecordid(int recordid) {
        this.recordid = recordid;
    }

    public int getIsmultitrack() {
        return ismultitrack;
    }

    public void setIsmultitrack(int ismultitrack) {
        this.ismultitrack = ismultitrack;
    }

    public List<EncryptUrlModel> getPlayUrls() {
        return playUrls;
    }

    public void setPlayUrls(List<EncryptUrlModel> playUrls) {
        this.playUrls = playUrls;
    }

    /**
     * Leaves every String and the list null and every int 0, except index, which keeps its
     * initializer 0.
     */
    public Model_LiveProgram() {
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets only id; every other field keeps its default.
     */
    public Model_LiveProgram(String id) {
        this.id = id;
    }


    /**
     * CREATOR depends on this exact parameter order. recordid comes before isrecord and both are
     * int, so swapping them here or in the parcel code still compiles but silently exchanges the
     * two values.
     */
    public Model_LiveProgram(int classifyId, String dname, String type, String url, String icon, String order, String note, String hd, String id, int timeshift, int ismultitrack, String timeshifturl, int recordid, int isrecord, int index) {
        this.classifyId = classifyId;
        this.dname = dname;
        this.type = type;
        this.url = url;
        this.icon = icon;
        this.order = order;
        this.note = note;
        this.hd = hd;
        this.id = id;
        this.timeshift = timeshift;
        this.ismultitrack = ismultitrack;
        this.timeshifturl = timeshifturl;
        this.index = index;
        this.isrecord = isrecord;
        this.recordid = recordid;
    }

    /**
     * Same as the constructor above plus playUrls; the List in fifth position keeps this overload
     * distinct from the fifteen-argument one.
     */
    public Model_LiveProgram(int classifyId, String dname, String type, String url, List<EncryptUrlModel> playUrls, String icon, String order, String note, String hd, String id, int timeshift, int ismultitrack, String timeshifturl, int recordid, int isrecord, int index) {
        this.classifyId = classifyId;
        this.dname = dname;
        this.type = type;
        this.url = url;
        this.playUrls = playUrls;
        this.icon = icon;
        this.order = order;
        this.note = note;
        this.hd = hd;
        this.id = id;
        this.timeshift = timeshift;
        this.ismultitrack = ismultitrack;
        this.timeshifturl = timeshifturl;
        this.index = index;
        this.isrecord = isrecord;
        this.recordid = recordid;
    }

    /**
     * Takes the fields in a different order from the other two constructors and never assigns
     * index, so index stays 0; playUrls must be an ArrayList here.
     */
    public Model_LiveProgram(int classifyId, String dname, String hd, String icon, String id, int isrecord, int recordid, String note, String order, int timeshift, int ismultitrack, String timeshifturl, String url, ArrayList<EncryptUrlModel> playUrls, String type) {
        this.classifyId = classifyId;
        this.dname = dname;
        this.hd = hd;
        this.icon = icon;
        this.id = id;
        this.isrecord = isrecord;
        this.recordid = recordid;
        this.note = note;
        this.order = order;
        this.timeshift = timeshift;
        this.ismultitrack = ismultitrack;
        this.timeshifturl = timeshifturl;
        this.url = url;
        this.playUrls = playUrls;
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Parcel that no special objects such as file descriptors are in the
        // flattened data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in createFromParcel: one int, eight Strings (dname
        // through id), timeshift, ismultitrack, timeshifturl, recordid, isrecord, index.
        dest.writeInt(this.classifyId);
        dest.writeString(this.dname);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.icon);
        dest.writeString(this.order);
        dest.writeString(this.note);
        dest.writeString(this.hd);
        dest.writeString(this.id);
        dest.writeInt(this.timeshift);
        dest.writeInt(this.ismultitrack);
        dest.writeString(this.timeshifturl);
        dest.writeInt(this.recordid);
        dest.writeInt(this.isrecord);
        dest.writeInt(this.index);
    }

    public static final Creator<Model_LiveProgram> CREATOR = new Creator<Model_LiveProgram>() {
        @Override
        public Model_LiveProgram createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so each read consumes the next written value
            // and lines up one to one with the constructor parameters.
            return new Model_LiveProgram(source.readInt(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),source.readString(), source.readString(), source.readString(),
                    source.readInt(), source.readInt(), source.readString(), source.readInt(), source.readInt(), source.readInt());
        }

        @Override
        public Model_LiveProgram[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new Model_LiveProgram[size];
        }
    };
}
