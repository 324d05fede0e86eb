/*
 * Carries a live listing across Android Parcels: code, total_count and DataBean groups whose
 * WidgetsBean items hold per-entry strings and integers. Each class writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in the same order. The data and
 * widgets lists are not in the stream, so they come back null. Getters expose a subset of the
 * fields; the rest are read as public fields. Each class's sole constructor takes a Parcel.
 */
package com.calvemex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveContent implements Parcelable {

    public int code;
    public int total_count;
    public List<DataBean> data;

    /**
     * Reads code and then total_count; data is left null.
     */
    public LiveContent(Parcel in) {
        code = in.readInt();
        total_count = in.readInt();
    }

    /**
     * Lets the framework rebuild objects from a Parcel; newArray only allocates nulls.
     */
    public static final Creator<LiveContent> CREATOR = new Creator<LiveContent>() {
        @Override
        public LiveContent createFromParcel(Parcel in) {
            return new LiveContent(in);
        }

        @Override
        public LiveContent[] newArray(int size) {
            return new LiveContent[size];
        }
    };

    /**
     * Returns the stored list itself, which is null after rebuilding from a Parcel.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Expands nested DataBean and WidgetsBean objects through their own toString.
     */
    @Override
    public String toString() {
        return "LiveContent{" +
                "code=" + code +
                ", total_count=" + total_count +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(total_count);
    }

    public static class DataBean implements Parcelable {

        public int id;
        public String title;
        public boolean showTitle;
        public int contentCode;
        public List<WidgetsBean> widgets;

        /**
         * Reads in the same order writeToParcel writes; any nonzero byte makes showTitle true.
         */
        public DataBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            showTitle = in.readByte() != 0;
            contentCode = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public int getContentCode() {
            return contentCode;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        /**
         * Null after rebuilding from a Parcel, since widgets is not written.
         */
        public List<WidgetsBean> getWidgets() {
            return widgets;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", showTitle=" + showTitle +
                    ", contentCode=" + contentCode +
                    ", widgets=" + widgets +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            // Writes 1 for true and 0 for false.
            dest.writeByte((byte) (showTitle ? 1 : 0));
            dest.writeInt(contentCode);
        }

        /**
         * The fifteen fields mix int and String. The Parcel holds only their values in sequence,
         * with no names or tags, so types and order on write and read must match one to one.
         */
        public static class WidgetsBean implements Parcelable {

            public int classifyId;
            public String dname;
            public String hd;
            public String icon;
            public String id;
            public int isrecord;
            public String note;
            public String order;
            public int recordid;
            public int timeshift;
            public String timeshifturl;
            public String type;
            public String url;
            public String playUrls;
            public int index;

            /**
             * Reads in declaration order: an int, four strings, an int, two strings, two ints,
             * four strings, then the final int index. A readInt where writeString was used would
             * misread every later field.
             */
            public WidgetsBean(Parcel in) {
                classifyId = in.readInt();
                dname = in.readString();
                hd = in.readString();
                icon = in.readString();
                id = in.readString();
                isrecord = in.readInt();
                note = in.readString();
                order = in.readString();
                recordid = in.readInt();
                timeshift = in.readInt();
                timeshifturl = in.readString();
                type = in.readString();
                url = in.readString();
                playUrls = in.readString();
                index = in.readInt();
            }

            public static final Creator<WidgetsBean> CREATOR = new Creator<WidgetsBean>() {
                @Override
                public WidgetsBean createFromParcel(Parcel in) {
                    return new WidgetsBean(in);
                }

                @Override
                public WidgetsBean[] newArray(int size) {
                    return new WidgetsBean[size];
                }
            };

            public int getClassifyId() {
                return classifyId;
            }

            public String getDname() {
                return dname;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            /**
             * Mirrors the constructor exactly. A new field must be added at the same position in
             * both places.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(classifyId);
                dest.writeString(dname);
                dest.writeString(hd);
                dest.writeString(icon);
                dest.writeString(id);
                dest.writeInt(isrecord);
                dest.writeString(note);
                dest.writeString(order);
                dest.writeInt(recordid);
                dest.writeInt(timeshift);
                dest.writeString(timeshifturl);
                dest.writeString(type);
                dest.writeString(url);
                dest.writeString(playUrls);
                dest.writeInt(index);
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
