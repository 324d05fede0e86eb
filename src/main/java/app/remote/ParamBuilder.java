/*
 * Builds the strings and headers sent with the app's requests. Encrypted JSON headers and bodies
 * go through the native JNI encoder plus Base64, and the device, package, list, filter and MAC
 * queries are comma-separated key=value lists. Most values come from the shared AppConfig state,
 * so it must be filled before these builders run. buildHeaders relies on buildEncryptedHeader, and
 * buildBaseBody relies on buildBody.
 */
package app.remote;

import static app.remote.AppConfig.log;

import android.text.TextUtils;
import android.util.Base64;

import cn.dolit.utils.common.Debuger;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.device.DeviceConstants;

import okhttp3.Headers;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamBuilder {

    /**
     * Serialises realPath and utctime as JSON, encrypts the bytes with the native encodeAESbyComm2
     * and Base64-encodes them without line breaks, so the result fits in one header value.
     */
    public static String buildEncryptedHeader(String REAL_PATH, String utctime) {

        //1.创建一个JSONObject对象
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realPath", REAL_PATH);
            jsonObject.put("utctime", utctime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = MyApplication.getJniApi().encodeAESbyComm2(jsonObject.toString().getBytes());
        String entHead = new String(Base64.encodeToString(bytes, Base64.NO_WRAP));

        log("step: entHead=" + entHead);
        return entHead;
    }

    /**
     * Adds the app's package name as appid next to the two encrypted values. A JSONException is
     * only printed, so the body keeps whatever keys were added before it.
     */
    public static String buildBody(String encrytimestamp, String encrychineseData) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("encryptedTimestamp", encrytimestamp);
            jsonBody.put("encryptedKey", encrychineseData);

            jsonBody.put("appid", AppConfig.NetworkInfo.packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        log("step:bodyStr: " + jsonBody.toString());
        return jsonBody.toString();
    }

    /**
     * Only source varies; param1, param2 and json are fixed at 0, 0 and 1.
     */
    public static String buildQuery(String source) {
        StringBuffer query = new StringBuffer();
        query.append("source=").append(source);
        query.append("&param1=").append("0");
        query.append("&param2=").append("0");
        query.append("&json=").append("1");
        return query.toString();
    }

    /**
     * Used by Requests.postData. realPath and utctime travel only inside the encrypted
     * X-Encrypted-Data value, next to fixed Accept and User-Agent headers.
     */
    public static Headers buildHeaders(String realPath, String utctime) {
        // 1.创建Headers.Builder
        Headers.Builder headerBuilder = new Headers.Builder();
        // 2.添加普通头部
        String head = buildEncryptedHeader(realPath, utctime);
        headerBuilder.add("X-Encrypted-Data", head);
        // 3.添加常用的头部
        headerBuilder.add("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
        headerBuilder.add("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36");
        return headerBuilder.build();
    }

    public static String buildDeviceInfo() {
        StringBuffer param = new StringBuffer();
        // apptype is fixed at 2 and the device model follows; this string is the body of the ad
        // request.
        param.append("apptype=").append("2");
        param.append(",model=").append(DeviceConstants.MODEL);
        return param.toString();
    }

    public static String buildBaseBody() {
        // Seconds since the epoch shifted by the server time offset, e.g. 1700000000 with an
        // offset of -5 gives 1699999995.
        final long timestamp = System.currentTimeMillis() / 1000 + AppConfig.timeOffset;
        byte[] encodestamp = String.valueOf(timestamp).getBytes(StandardCharsets.UTF_8);
        String encrytimestamp = Base64.encodeToString(encodestamp, Base64.DEFAULT);
        // Base64.DEFAULT ends its output with a line break, which trim removes before the value
        // goes into JSON.
        encrytimestamp = encrytimestamp.trim();
        String macAndSerial = AppConfig.NetworkInfo.mac + "," + AppConfig.DeviceInfo.serialNo;

        // MAC and serial are joined with a comma and encrypted with encodeAESbyComm, not the
        // encodeAESbyComm2 used for headers.
        byte[] newData = MyApplication.getJniApi().encodeAESbyComm(macAndSerial.getBytes());
        String encryptedMacAndSerial = Base64.encodeToString(newData, Base64.NO_WRAP);
        String bodyStr = buildBody(encrytimestamp, encryptedMacAndSerial);

        log("step:baseBody="+bodyStr);
        return bodyStr;
    }

    public static String buildPackageInfo() {
        StringBuffer param = new StringBuffer();
        param.append("packname=").append(AppConfig.NetworkInfo.packageName);
        param.append(",version=").append(AppConfig.NetworkInfo.version);
        return param.toString();
    }

    /**
     * filterNames and filterIds are read in parallel, so filterIds needs at least as many entries
     * as filterNames. A non-empty name is appended directly before its id, so the name must carry
     * its own =. The page size is fixed at 80.
     */
    public static String buildFilterParam(int classId, int pageNumber, int[] filterIds, String[] filterNames) {
        StringBuffer param = new StringBuffer();
        param.append("classid=").append(classId);
        param.append(",pagenum=").append(pageNumber);
        param.append(",pagesize=").append(80);
        param.append(",pkgid=").append(AppConfig.pkgId);
        for (int i = 0; i < filterNames.length; i++) {
            if (!TextUtils.isEmpty(filterNames[i])) {
                param.append("," + filterNames[i]).append(filterIds[i]);
            } else {
                // An empty name adds, set to 0, the first of subtitleid, regionid, typeid, dateid
                // and languageid not yet present. E.g. names {"regionid=", "", ""} with first id 3
                // give ,regionid=3,subtitleid=0,typeid=0. Once all five are present, an empty name
                // adds nothing.
                if (!param.toString().contains("subtitleid=")) {
                    param.append(",subtitleid=").append(0);
                } else if (!param.toString().contains("regionid=")) {
                    param.append(",regionid=").append(0);
                } else if (!param.toString().contains("typeid=")) {
                    param.append(",typeid=").append(0);
                } else if (!param.toString().contains("dateid=")) {
                    param.append(",dateid=").append(0);
                } else if (!param.toString().contains("languageid=")) {
                    param.append(",languageid=").append(0);
                }
            }
        }
        Debuger.printfError("getFilterDataResultParam", param.toString());
        return param.toString();
    }

    public static String getCountryCode() {
        // Matches substrings of the default locale's text form, e.g. en_US, in the order below, so
        // the first match wins; a locale matching none of them falls back to zh_HK.
        String cuntryCode = "zh_HK";
        Locale locale = Locale.getDefault();
        String substr = locale.toString();
        if (substr.contains("zh_CN")) {
            cuntryCode = "zh_CN";
        } else if (substr.contains("zh_HK")) {
            cuntryCode = "zh_HK";
        } else if (substr.contains("zh_TW")) {
            cuntryCode = "zh_TW";
        } else if (substr.contains("en")) {
            cuntryCode = "en";
        } else if (substr.contains("ja_JP")) {
            cuntryCode = "ja_JP";
        } else if (substr.contains("ko_KR")) {
            cuntryCode = "ko_KR";
        } else if (substr.contains("in_ID")) {
            cuntryCode = "in_ID";
        } else if (substr.contains("ms_MY")) {
            cuntryCode = "ms_MY";
        } else if (substr.contains("vi_VN")) {
            cuntryCode = "vi_VN";
        } else if (substr.contains("fil_PH")) {
            cuntryCode = "fil_PH";
        } else if (substr.contains("th_TH")) {
            cuntryCode = "th_TH";
        } else if (substr.contains("hi_IN")) {
            cuntryCode = "hi_IN";
        } else if (substr.contains("ta_IN")) {
            // The Tamil and Telugu entries return a hyphenated -r form rather than the underscore
            // form of the others.
            cuntryCode = "ta-rIN";
        } else if (substr.contains("te_IN")) {
            cuntryCode = "te-rIN";
        }
        return cuntryCode;
    }

    public static String buildListParam(int classId, int speId, int pageNumber, int pageSize) {
        StringBuffer param = new StringBuffer();
        param.append("classid=").append(classId);
        param.append(",speid=").append(speId);
        param.append(",pagenum=").append(pageNumber);
        param.append(",pagesize=").append(pageSize);
        param.append(",pkgid=").append(AppConfig.pkgId);
        return param.toString();
    }

    public static String buildMacParam(int classId) {
        // The language comes from getCountryCode, so it follows the device locale at the moment of
        // the call.
        String mCuntryCode = getCountryCode();
        StringBuffer param = new StringBuffer();
        param.append("mac=").append(AppConfig.NetworkInfo.mac);
        param.append(",cpuid=").append(AppConfig.NetworkInfo.cpuId);
        param.append(",classid=").append(classId);
        param.append(",pkgid=").append(AppConfig.pkgId);
        if (!TextUtils.isEmpty(mCuntryCode)) {
            param.append(",language=").append(mCuntryCode);
        }
        return param.toString();
    }


}
