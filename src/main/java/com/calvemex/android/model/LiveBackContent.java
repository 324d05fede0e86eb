/*
 * Carries a listing response across Android Parcels: code, total_count and DataBean groups holding
 * WidgetsBean entries, with getters and toString for reading it back. Each level writes its scalar
 * and string fields in writeToParcel and reads them in the same order in its Parcel constructor.
 * The data and widgets lists are not part of that stream, so they are null after a round trip.
 * Only WidgetsBean has a no-argument constructor; each outer class's sole constructor takes a
 * Parcel.
 */
package com.calvemex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveBackContent implements Parcelable {

    public int code;
    public int total_count;
    public List<DataBean> data;

    /**
     * Reads code and then total_count, matching writeToParcel; data is left null here.
     */
    public LiveBackContent(Parcel in) {
        code = in.readInt();
        total_count = in.readInt();
    }

    /**
     * Lets the framework rebuild objects from a Parcel; newArray only allocates an array of nulls.
     */
    public static final Creator<LiveBackContent> CREATOR = new Creator<LiveBackContent>() {
        @Override
        public LiveBackContent createFromParcel(Parcel in) {
            return new LiveBackContent(in);
        }

        @Override
        public LiveBackContent[] newArray(int size) {
            return new LiveBackContent[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this object.
     * It is null when the object came from a Parcel.
     */
    public List<DataBean> getData() {
        return data;
    }
    /**
     * Expands nested DataBean and WidgetsBean objects through their own toString; a null data list
     * prints as null.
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

    public static class DataBean implements Parcelable{

        public int id;
        public String title;
        public boolean showTitle;
        public int contentCode;
        public List<WidgetsBean> widgets;

        /**
         * The field order id, title, showTitle byte, contentCode mirrors writeToParcel below.
         * showTitle is true for any nonzero byte.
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
         * Null for instances rebuilt from a Parcel, since widgets never enters the stream.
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

        public static class WidgetsBean implements Parcelable{
            public String className;
            public String alias;
            public String hd;
            public String ico;
            public String id;
            public String kbps;
            public String name;
            public String rid;
            public String type;

            /**
             * Leaves all nine strings null, to be filled in by assignment.
             */
            public WidgetsBean() {
            }

            /**
             * Reads the nine strings in declaration order, which is the order writeToParcel writes
             * them. Reordering only one side would put each value into the wrong field.
             */
            public WidgetsBean(Parcel in) {
                className = in.readString();
                alias = in.readString();
                hd = in.readString();
                ico = in.readString();
                id = in.readString();
                kbps = in.readString();
                name = in.readString();
                rid = in.readString();
                type = in.readString();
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

            public String getIco() {
                return ico;
            }

            public String getClassName() {
                return className;
            }

            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                return "WidgetsBean{" +
                        "className='" + className + '\'' +
                        ", alias='" + alias + '\'' +
                        ", hd='" + hd + '\'' +
                        ", ico='" + ico + '\'' +
                        ", id='" + id + '\'' +
                        ", kbps='" + kbps + '\'' +
                        ", name='" + name + '\'' +
                        ", rid='" + rid + '\'' +
                        ", type='" + type + '\'' +
                        '}';
            }
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * writeString accepts null and readString returns it as null, so unset fields survive
             * a round trip as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(className);
                dest.writeString(alias);
                dest.writeString(hd);
                dest.writeString(ico);
                dest.writeString(id);
                dest.writeString(kbps);
                dest.writeString(name);
                dest.writeString(rid);
                dest.writeString(type);
            }
        }
    }
}
