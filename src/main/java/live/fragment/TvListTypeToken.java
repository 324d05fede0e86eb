/*
 * Subclasses Gson's TypeToken to capture List<TvListBean> for parsing; the constructor only stores
 * the given ContentFragment.TvListCallback.
 */
package live.fragment;

import com.calvemex.android.model.TvListBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TvListTypeToken extends TypeToken<List<TvListBean>> {
    public final ContentFragment.TvListCallback callback;
    public TvListTypeToken(ContentFragment.TvListCallback callback) {
        this.callback = callback;
    }
}
