/*
 * Maps the home-type reply into a code and a list of tabs, each with an id, a name and a display
 * type. Gson binds the display_type JSON key to displayType through SerializedName; the other
 * fields map by their own names.
 */
package com.calvemex.android.newhome.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home-type reply: the server tabs of the home screens, passed to them as "list_guide".
 */
public class FirstTitleBean {
    public int code;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String name;
        /**
         * 0 opens the tab's page on the home, 1 opens the category screen.
         */
        @SerializedName("display_type")
        public int displayType;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDisplayType() {
            return displayType;
        }
    }
}
