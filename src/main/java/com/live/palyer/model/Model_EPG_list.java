/*
 * Holds a program guide list. Each EpglistBean has a name and start and end times, kept as raw
 * strings with no parsing or ordering check.
 */
package com.live.palyer.model;

import java.util.List;

public class Model_EPG_list {
    public List<EpglistBean> epglist;

    public List<EpglistBean> getEpglist() {
        return epglist;
    }

    public static class EpglistBean {
        public String name;
        public String startime;
        public String endtime;

        public String getName() {
            return name;
        }

        public String getStartime() {
            return startime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
