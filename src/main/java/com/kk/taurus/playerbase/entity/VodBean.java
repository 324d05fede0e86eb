/*
 * Holds a VOD list response: a code and a list of DataBean entries, each with an id, a name, a
 * logo and an int quality. DataBean is also used for ContentInfo's recommend list, so a change to
 * its fields affects both.
 */
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.List;

public class VodBean implements Serializable {
    public int code;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int id;
        public String name;
        public String logo;
        public int quality;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public int getQuality() {
            return quality;
        }
    }
}
