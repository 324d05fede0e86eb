/*
 * Holds one classified group with a name, an icon, an id and a list of ListBean entries. Each
 * entry carries its own text and int fields, and each of those has a getter and setter. Setters
 * allow entries to be built or edited in code. Nothing is validated, so unset strings and lists
 * stay null and ints stay 0.
 */
package com.veldavia.http.model;

import java.util.List;

public class HomeDataBean {

    public String classify;
    public String icon;
    /**
     * Written by setClassifyId but has no getter here; each ListBean keeps its own classifyId
     * separately, and nothing here keeps the two equal.
     */
    public int classifyId;
    /**
     * May be null when no entries were supplied; getList returns this same list, so changes
     * through it change the bean.
     */
    public List<ListBean> list;

    public String getClassify() {
        return classify;
    }

    public String getIcon() {
        return icon;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    /**
     * One entry of the group; its int fields read 0 until set.
     */
    public static class ListBean {

        public int classifyId;
        public String dname;
        public String hd;
        public String icon;
        public String id;
        /**
         * These three ints default to 0 when absent.
         */
        public int ismultitrack;
        public int isrecord;
        public String note;
        /**
         * Stored as a String, so compared as text "10" sorts before "9" unless it is parsed first.
         */
        public String order;
        public int recordid;
        public int timeshift;
        /**
         * Separate from url below; setting one does not change the other.
         */
        public String timeshifturl;
        public String type;
        public String url;

        public int getClassifyId() {
            return classifyId;
        }

        public String getDname() {
            return dname;
        }

        public String getHd() {
            return hd;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public int getIsmultitrack() {
            return ismultitrack;
        }

        public int getIsrecord() {
            return isrecord;
        }

        public String getNote() {
            return note;
        }

        public String getOrder() {
            return order;
        }

        public int getRecordid() {
            return recordid;
        }

        public int getTimeshift() {
            return timeshift;
        }

        public String getTimeshifturl() {
            return timeshifturl;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Each setter stores its argument unchanged, null included.
         */
        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public void setHd(String hd) {
            this.hd = hd;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsmultitrack(int ismultitrack) {
            this.ismultitrack = ismultitrack;
        }

        public void setIsrecord(int isrecord) {
            this.isrecord = isrecord;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setRecordid(int recordid) {
            this.recordid = recordid;
        }

        public void setTimeshift(int timeshift) {
            this.timeshift = timeshift;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
