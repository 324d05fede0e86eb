/*
 * A plain mutable holder for a listing: a response code, total_count and a list of DataBean
 * groups, each with its WidgetsBean entries. Values are set through the setters or the public
 * fields. toString nests the whole tree into one string. Unlike the Parcelable content classes,
 * nothing here serializes itself.
 */
package com.calvemex.android.model;

import java.util.List;

public class LBChannelContent {

    public int code;
    public int total_count;
    public List<DataBean> data;

    /**
     * Stores the given value as is; nothing ties it to the size of data.
     */
    public void setTotalCount(int total_count) {
        this.total_count = total_count;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * List.toString calls each element's toString. A non-empty data list therefore expands into
     * every DataBean and, through widgets, into every WidgetsBean. A null list prints as null.
     */
    @Override
    public String toString() {
        return "LiveChannelContent{" +
                "code=" + code +
                ", total_count=" + total_count +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        public int id;
        public String title;
        public boolean showTitle;
        public int contentCode;
        /**
         * Null until setWidgets runs, and toString then prints widgets=null.
         */
        public List<WidgetsBean> widgets;

        public void setWidgets(List<WidgetsBean> widgets) {
            this.widgets = widgets;
        }

        public void setContentCode(int contentCode) {
            this.contentCode = contentCode;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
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

        /**
         * Every field is a String, id and kbps included, so any ordering or comparison on them is
         * textual.
         */
        public static class WidgetsBean {
            public String className;
            public String alias;
            public String hd;
            public String ico;
            public String id;
            public String kbps;
            public String name;
            public String rid;
            public String type;

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setHd(String hd) {
                this.hd = hd;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Wraps each field in single quotes, so a null field prints as 'null', the same text
             * as the literal word.
             */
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

            public void setIco(String ico) {
                this.ico = ico;
            }

            public void setKbps(String kbps) {
                this.kbps = kbps;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }
        }
    }
}
