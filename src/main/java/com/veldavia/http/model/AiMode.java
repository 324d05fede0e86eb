/*
 * Plain data holder for one response: a numeric code, a message and an AiBean whose public fields
 * hold strings, flags, one int and four string lists. Every getter returns its field unchanged
 * with no checks or defaults. A field left unset therefore reads as null, false or 0.
 */
package com.veldavia.http.model;

import java.util.List;

/**
 * AI 接口数据
 */
public class AiMode {

    public int code;
    public String msg;
    /**
     * The capitalised field name is kept as is; getAi returns null when no section was filled in.
     */
    public AiBean Ai;

    public AiBean getAi() {
        return Ai;
    }

    /**
     * Static nested class, so an AiBean can be created on its own without an enclosing AiMode.
     */
    public static class AiBean {

        /**
         * Boolean read through isIsopsauth; opsAuth below is a separate string with its own
         * getter, so the two can disagree.
         */
        public boolean isopsauth;
        public String opsAuth;
        public String app_control;
        public String ai_search;
        public String detail;
        public String search;
        public String filter;
        public String epg_list;
        public String update;
        public String update2;
        public String tvlist;
        public String server_qrcode;
        public String server_qrcode_big;
        public String home_type2;
        public String home_item_content;
        public String home_item_content2;
        public String second_left;
        public String second_right;
        public String second_left_aws;
        public String second_right_aws;
        public String pb_left;
        public String pb_left_aws;
        public String pb_date;
        public String pb_content;
        public String pb_date_aws;
        public String pb_content_aws;
        public String tvlist_aws;
        public String browser_url;
        public String ad;

        /**
         * The dl_ group is one config string, one track string and three flags; each flag reads
         * false unless set.
         */
        public String dl_config;
        public String dl_track;
        public boolean dl_clear_cache;
        public boolean dl_enable_http;
        public boolean dl_tracker_https;

        public String cc_down;
        /**
         * Primitive int, so an absent value reads as 0 through getCcVersion rather than null.
         */
        public  int cc_version;

        public String bs_tm;
        public  String bs_broak;
        public  String https_utc;
        public  String cf_utc;
        /**
         * The four lists are returned by their getters as the same instances, so a caller that
         * edits a returned list edits this bean's data; each may also be null.
         */
        public  List<String> cf_control_urls;
        public  List<String> vod_config_urls;
       public  List<String> bs_auth_urls;

       public List<String> vod_pic;

        /**
         * Getter names turn the underscore field names into camel case, as vod_config_urls into
         * getVodConfigUrls; anything that looks fields up by name sees the underscore spelling.
         */
        public List<String> getVodConfigUrls() {
            return vod_config_urls;
        }

        public List<String> getVodPic() {
            return vod_pic;
        }

        /**
         * Boolean getters use the is prefix, which gives the doubled name isIsopsauth for the
         * isopsauth field.
         */
        public boolean isDlClearCache() {
            return dl_clear_cache;
        }

        public boolean isDlEnableHttp() {
            return dl_enable_http;
        }

        public boolean isDlTrackerHttps() {
            return dl_tracker_https;
        }

        public boolean isIsopsauth() {
            return isopsauth;
        }

        /**
         * From here on each getter returns its field as stored; none substitutes an empty string
         * for null.
         */
        public String getAd() {
            return ad;
        }

        public String getAiSearch() {
            return ai_search;
        }

        public String getAppControl() {
            return app_control;
        }

        public String getBrowserUrl() {
            return browser_url;
        }

        public List<String> getBsAuthUrls() {
            return bs_auth_urls;
        }

        public String getBsBroak() {
            return bs_broak;
        }

        public String getBsTm() {
            return bs_tm;
        }

        public String getCcDown() {
            return cc_down;
        }

        public int getCcVersion() {
            return cc_version;
        }

        /**
         * Returns the stored list itself; null if it was never set.
         */
        public List<String> getCfControlUrls() {
            return cf_control_urls;
        }

        public String getCfUtc() {
            return cf_utc;
        }

        public String getDlConfig() {
            return dl_config;
        }

        public String getDlTrack() {
            return dl_track;
        }

        public String getEpgList() {
            return epg_list;
        }

        public String getHomeItemContent() {
            return home_item_content;
        }

        public String getHomeItemContent2() {
            return home_item_content2;
        }

        public String getHomeType2() {
            return home_type2;
        }

        public String getDetail() {
            return detail;
        }

        public String getFilter() {
            return filter;
        }

        public String getHttpsUtc() {
            return https_utc;
        }

        public String getOpsAuth() {
            return opsAuth;
        }

        public String getPbContent() {
            return pb_content;
        }

        public String getPbContentAws() {
            return pb_content_aws;
        }

        public String getPbDate() {
            return pb_date;
        }

        public String getPbDateAws() {
            return pb_date_aws;
        }

        public String getPbLeft() {
            return pb_left;
        }

        public String getPbLeftAws() {
            return pb_left_aws;
        }

        public String getSearch() {
            return search;
        }

        public String getSecondLeft() {
            return second_left;
        }

        public String getSecondLeftAws() {
            return second_left_aws;
        }

        public String getSecondRight() {
            return second_right;
        }

        public String getSecondRightAws() {
            return second_right_aws;
        }

        public String getServerQrcode() {
            return server_qrcode;
        }

        /**
         * The _big and plain server_qrcode values are independent strings; neither getter falls
         * back to the other.
         */
        public String getServerQrcodeBig() {
            return server_qrcode_big;
        }

        public String getTvlist() {
            return tvlist;
        }

        public String getTvlistAws() {
            return tvlist_aws;
        }

        public String getUpdate() {
            return update;
        }

        /**
         * update2 is kept apart from update and is returned on its own; neither getter falls back
         * to the other.
         */
        public String getUpdate2() {
            return update2;
        }
    }


}
