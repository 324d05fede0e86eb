/*
 * Subclasses Gson's TypeToken to capture the AppListData type for parsing; the constructor only
 * stores the given LiveChannelFragment.
 */
package live.fragment;

import com.veldavia.http.model.AppListData;

import com.google.gson.reflect.TypeToken;

public class FragmentAppListTypeToken extends TypeToken<AppListData> {
    public final LiveChannelFragment liveChannelFragment;
    public FragmentAppListTypeToken(LiveChannelFragment liveChannelFragment) {
        this.liveChannelFragment = liveChannelFragment;
    }
}
