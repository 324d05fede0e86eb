/*
 * Carries a paged content response across Android Parcels: code, total_count and a list of
 * DataBean sections, each holding WidgetsBean items. Each class writes its fields in writeToParcel
 * and reads them back in its Parcel constructor in the same order, so the two methods must change
 * together. Only scalar and string fields are written. The data and widgets lists are neither
 * written nor read, so they are null in any instance rebuilt from a Parcel.
 */
package com.calvemex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Content implements Parcelable {

    public int code;
    public int total_count;
    public List<DataBean> data;

    /**
     * Reads in the exact order that writeToParcel writes, code first and then total_count; data is
     * left null here.
     */
    public Content(Parcel in) {
        code = in.readInt();
        total_count = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild Content objects from a Parcel; newArray only
     * allocates an array whose slots are all null.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(total_count);
    }

    public static class DataBean implements Parcelable{

        public int id;
        public String title;
        public boolean showTitle;
        public int contentCode;
        /**
         * Not part of the parceled form, so it is null after a Parcel round trip.
         */
        public List<WidgetsBean> widgets;

        public DataBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            // A boolean travels as one byte. Any nonzero byte reads as true, and writeToParcel
            // emits 1 for true and 0 for false.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeByte((byte) (showTitle ? 1 : 0));
            dest.writeInt(contentCode);
        }

        public static class WidgetsBean implements Parcelable{

            public int id;
            public String contentCode;
            public String name;
            public String desc;
            public String url;
            /**
             * Parceled last, as a single byte, after the four strings.
             */
            public boolean isBigPic;

            public WidgetsBean(Parcel in) {
                id = in.readInt();
                contentCode = in.readString();
                name = in.readString();
                desc = in.readString();
                url = in.readString();
                isBigPic = in.readByte() != 0;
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

            public boolean isBigPic() {
                return isBigPic;
            }

            public String getDesc() {
                return desc;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order id, contentCode, name, desc, url, isBigPic mirrors the Parcel
                // constructor. Inserting a field in only one of the two places would shift every
                // later read into the wrong field.
                dest.writeInt(id);
                dest.writeString(contentCode);
                dest.writeString(name);
                dest.writeString(desc);
                dest.writeString(url);
                dest.writeByte((byte) (isBigPic ? 1 : 0));
            }
        }
    }
}
