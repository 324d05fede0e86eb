/*
 * TypeToken subclass whose getType() reports SecondModelBean.DataBean, so Gson can rebuild that
 * nested bean from JSON.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewSecondStarActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the SecondModelBean.DataBean type at runtime for parsing a category's
 * second-level data.
 */
public class SecondDataTypeToken extends TypeToken<SecondModelBean.DataBean> {
    /**
     * Held only by the token; getType() does not read it.
     */
    public final NewSecondStarActivity activity;

    public SecondDataTypeToken(NewSecondStarActivity activity) {
        this.activity = activity;
    }
}
