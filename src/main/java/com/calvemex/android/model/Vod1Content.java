/*
 * Carries one page of VOD content: a result code, a total count, a vodInfo string and a list of
 * DataBean rows, each with a title, a showTitle flag, a contentCode and two widget lists. The
 * Parcelable methods write and read only the three scalar fields, in the same order. The nested
 * beans are plain holders read through getters and filled through their public fields.
 */
package com.calvemex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A VOD page of the leanback home: rows of title widgets (widgets) or of second-level category
 * widgets (widgets2), each row drawn by the holder of its contentCode. Only code, total_count and
 * vodInfo cross the parcel.
 */
public class Vod1Content implements Parcelable {

    public int code;
    public int total_count;
    public String vodInfo;
    /**
     * Never written to the parcel, so an instance rebuilt through CREATOR has this list null.
     */
    public List<DataBean> data;

    /**
     * Reads int, int, string in exactly the order writeToParcel writes them; changing one side
     * without the other shifts every later value.
     */
    public Vod1Content(Parcel in) {
        code = in.readInt();
        total_count = in.readInt();
        vodInfo = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<Vod1Content> CREATOR = new Creator<Vod1Content>() {
        @Override
        public Vod1Content createFromParcel(Parcel in) {
            return new Vod1Content(in);
        }

        @Override
        public Vod1Content[] newArray(int size) {
            return new Vod1Content[size];
        }
    };

    public String getVodInfo() {
        return vodInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(total_count);
        dest.writeString(vodInfo);
    }

    public static class DataBean {
        public int id;
        public String title;
        public boolean showTitle;
        public int contentCode;
        public List<WidgetsBean> widgets;
        public List<WidgetsBean2> widgets2;

        public String getTitle() {
            return title;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public int getContentCode() {
            return contentCode;
        }

        public List<WidgetsBean> getWidgets() {
            return widgets;
        }

        public List<WidgetsBean2> getWidgets2() {
            return widgets2;
        }

        /**
         * A title tile. voice and subtitle are the strings "true" or "false"; quality is 1 HD,
         * 2 Bluray or 3 4K.
         */
        public static class WidgetsBean {
            public int sid;
            public String name;
            public String logo;
            public String score;
            public int quality;
            /**
             * Unlike ItemEntryBean, which holds voice and subtitle as booleans and quality as a
             * String, these arrive as strings and an int.
             */
            public String voice;
            public String subtitle;
            public String point;

            public int getSid() {
                return sid;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getScore() {
                return score;
            }

            public int getQuality() {
                return quality;
            }

            public String getVoice() {
                return voice;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getPoint() {
                return point;
            }
        }

        /**
         * A second-level category tile: its class id opens that category's screen.
         */
        public static class WidgetsBean2 {
            public int secondClassId;
            public String name;

            public int getSecondClassId() {
                return secondClassId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
