/*
 * Turns Chinese text into pinyin initials with JPinyin's getShortPinyin, optionally upper-cased.
 * It also converts traditional Chinese to simplified. Empty input comes back unchanged.
 */
package app.util;

import android.util.Log;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class PinyinUtils {

    public static String toPinyin(String text) {
        // Passes false, so the letters are returned exactly as getShortPinyin produced them.
        return convert(text, false);
    }

    public static String convertText(String text) {

        if (StrUtils.isEmpty(text)){
            return text;
        }
        return ChineseHelper.convertToSimplifiedChinese(text);
    }

    /** 转换 汉字 */
    public static String convert(String text,boolean upperCase) {

        if(StrUtils.isEmpty(text)){
            return text;
        }

        try {
            // If the conversion throws, the catch logs the error and returns the original text
            // instead of initials.
            String pinyin = PinyinHelper.getShortPinyin(text);
            if(upperCase){
                pinyin = pinyin.toUpperCase();
            }
            return pinyin;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("www", "汉字转拼音首字母异常：" + e.toString());
            return text;
        }


    }
}
