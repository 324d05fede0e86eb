/*
 * TypeToken subclass that gives Gson the generic List<VodBean.DataBean> type, which a plain class
 * literal cannot express.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewSecondStarActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps the List<VodBean.DataBean> type at runtime for parsing a category's title
 * list.
 */
public class VodListTypeToken extends TypeToken<List<VodBean.DataBean>> {
    /**
     * getType() does not read this field.
     */
    public final NewSecondStarActivity activity;

    public VodListTypeToken(NewSecondStarActivity activity) {
        this.activity = activity;
    }
}
