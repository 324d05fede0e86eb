/*
 * Its getType() hands Gson the FirstTitleBean type for fromJson; the activity reference it stores
 * plays no part in that type.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewHomeStarActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the FirstTitleBean type at runtime for parsing the home's list_guide.
 */
public class GuideTitleTypeToken extends TypeToken<FirstTitleBean> {
    public final NewHomeStarActivity activity;

    public GuideTitleTypeToken(NewHomeStarActivity activity) {
        this.activity = activity;
    }
}
