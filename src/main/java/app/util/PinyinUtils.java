package app.util;

import android.util.Log;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class PinyinUtils {

    public static String toPinyin(String text) {
        return convert(text, false);
    }

    public static String convertText(String pinyin_name) {

        if (StrUtils.isEmpty(pinyin_name)){
            return pinyin_name;
        }
        return ChineseHelper.convertToSimplifiedChinese(pinyin_name);
    }

    /** 转换 汉字 */
    public static String convert(String pinyin_name,boolean isFast) {

        if(StrUtils.isEmpty(pinyin_name)){
            return pinyin_name;
        }

        try {
            String pinyin_str = PinyinHelper.getShortPinyin(pinyin_name);
            if(isFast){
                pinyin_str = pinyin_str.toUpperCase();
            }
            return pinyin_str;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("www", "汉字转拼音首字母异常：" + e.toString());
            return pinyin_name;
        }


    }
}
