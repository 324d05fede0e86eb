/*
 * Subclassing TypeToken fixes SearchResModel_Speech as the captured type, so getType() can be
 * handed to Gson when a speech search result is parsed.
 */
package app.player.detail;

import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.player.BaseVideoViewActivity;

import com.google.gson.reflect.TypeToken;

/**
 * Adds no overrides. It only carries the activity reference on top of TypeToken.
 */
public class SpeechSearchTypeToken extends TypeToken<SearchResModel_Speech> {
    
    public final BaseVideoViewActivity playerActivity;
    
    public SpeechSearchTypeToken(BaseVideoViewActivity playerActivity) {
        this.playerActivity = playerActivity;
    }
}
