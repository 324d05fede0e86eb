/*
 * TypeToken subclass that gives Gson the generic List<TvListBean> type for the channel groups;
 * getType() does not read the activity field.
 */
package app.playback;

import com.calvemex.android.model.TvListBean;
import com.google.gson.reflect.TypeToken;
import com.jalderen.PlayBackActivity;

import java.util.List;

public class ChannelListTypeToken extends TypeToken<List<TvListBean>> {
    public final PlayBackActivity activity;

    public ChannelListTypeToken(PlayBackActivity activity) {
        this.activity = activity;
    }
}
