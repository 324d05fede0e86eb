/*
 * A TypeToken subclass that captures SearchResModel_Speech, whose getType() lets Gson parse a
 * voice-search reply into that model.
 */
package app.home.update;

import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.model.SearchResModel_Speech;

import com.google.gson.reflect.TypeToken;

// 用于解析语音搜索结果的 Gson TypeToken
public class SearchResponseType extends TypeToken<SearchResModel_Speech> {
    public final Search_OnlineSpeechActivity activity;

    public SearchResponseType(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }
}
