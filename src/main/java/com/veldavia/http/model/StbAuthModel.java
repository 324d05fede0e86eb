/*
 * Response holder with a code, a message and a DataBean of device fields. Every getter returns its
 * field as stored.
 */
package com.veldavia.http.model;

public class StbAuthModel {

    public int code;
    public DataBean data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        public String model;
        public int pkgid;
        public int state;
        /**
         * mediatype and dlpeer start as empty strings rather than null, unless later set to null.
         */
        public String mediatype = "";
        public String dlpeer = "";
        /**
         * No getter is defined for isspeed; it is read only through the public field.
         */
        public int isspeed;

        public String getDlpeer() {
            return dlpeer;
        }

        public String getMediatype() {
            return mediatype;
        }

        public int getPkgid() {
            return pkgid;
        }

        public String getModel() {
            return model;
        }

        public int getState() {
            return state;
        }

    }
}
