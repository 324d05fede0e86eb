package app.player.detail;

import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.player.BaseVideoViewActivity;

import d.l.c.c.a_2;

/**
 * Adds no overrides. It only carries the activity reference on top of a_2.
 */
public class SpeechSearchResultProvider extends a_2<SearchResModel_Speech> {
    
    public final BaseVideoViewActivity playerActivity;
    
    public SpeechSearchResultProvider(BaseVideoViewActivity playerActivity) {
        this.playerActivity = playerActivity;
    }
}
