/*
 * Holds a content-detail response: a code and a message, then a Data block with the show's
 * details, its episode list and recommended items. Each episode is a CliList, which extends
 * PlayItem, gives name as its title and has no action. OtherUrl is one named source with a URL.
 */
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.List;

import app.model.PlayItem;

public class ContentInfo implements Serializable {
    public int code;
    public String msg;
    public Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data, CliList and OtherUrl must stay Serializable. ContentInfo is Serializable and holds
     * them in its fields, and writing a field whose object is not serializable throws
     * NotSerializableException.
     */
    public static class Data implements Serializable {
        public int ishttp;
        public String protagonist;
        public String drama;
        public String showname;
        public String regisseur;
        public String grade;
        public String year;
        public String region;
        public String genres;
        public String logo;
        public List<CliList> list;
        /**
         * Recommended items reuse VodBean.DataBean, the same entry type as a VOD list, so a change
         * to that class shows here too.
         */
        public List<VodBean.DataBean> recommend;

        public int getIshttp() {
            return ishttp;
        }

        public String getProtagonist() {
            return protagonist;
        }

        public String getDrama() {
            return drama;
        }

        public String getShowname() {
            return showname;
        }

        public String getRegisseur() {
            return regisseur;
        }

        public String getGrade() {
            return grade;
        }

        public String getYear() {
            return year;
        }

        public String getRegion() {
            return region;
        }

        public String getGenres() {
            return genres;
        }

        public String getLogo() {
            return logo;
        }

        public List<CliList> getList() {
            return list;
        }

        public List<VodBean.DataBean> getRecommend() {
            return recommend;
        }
    }

    /**
     * One episode (or the one entry of a film): its name, the fast-line sources (a JSON string of
     * OtherUrl entries), the routine-line download URL and the subtitle id.
     */
    public static class CliList extends PlayItem implements Serializable {
        public String name;
        public String otherurl;
        public String dlurl;
        public String publishid;

        public String getName() {
            return name;
        }

        public String getOtherurl() {
            return otherurl;
        }

        public String getDlurl() {
            return dlurl;
        }

        public String getPublishid() {
            return publishid;
        }

        /**
         * Overrides PlayItem's title with the episode name, so a null name gives a null title.
         */
        @Override
        public String getTitle() {
            return name;
        }

        /**
         * Always null; no action object is attached to an episode entry.
         */
        @Override
        public Object getAction() {
            return null;
        }
    }

    /**
     * One named source; only url has a getter, so name is read through the public field.
     */
    public static class OtherUrl implements Serializable {
        public String name;
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
