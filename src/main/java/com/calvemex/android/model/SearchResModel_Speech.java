/*
 * Holds a search reply: a numeric code and a list of ResProgram entries, each made of string
 * fields. Both classes are Serializable, so a reply or a single entry can go into an Intent or a
 * Bundle. There are no setters or constructors, so the fields are filled directly.
 */
package com.calvemex.android.model;

import java.io.Serializable;
import java.util.List;

public class SearchResModel_Speech implements Serializable {
    /**
     * Returned exactly as received; nothing in this class checks it.
     */
    public int code;
    /**
     * Null when the reply has no data field.
     */
    public List<ResProgram> data;

    public int getCode() {
        return code;
    }

    public List<ResProgram> getData() {
        return data;
    }

    /**
     * Every field, count included, is a String and may be null when the reply leaves it out;
     * nothing here converts or checks the values.
     */
    public static class ResProgram implements Serializable {
        public String cid;
        public String s;
        public String name;
        public String l;
        public String info;
        public String g;
        public String q;
        public String type;
        public String count;
        public String displayName;

        public String getCid() {
            return cid;
        }

        public String getS() {
            return s;
        }

        public String getName() {
            return name;
        }

        public String getL() {
            return l;
        }

        public String getInfo() {
            return info;
        }

        public String getG() {
            return g;
        }

        public String getQ() {
            return q;
        }

        public String getType() {
            return type;
        }

        public String getCount() {
            return count;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
