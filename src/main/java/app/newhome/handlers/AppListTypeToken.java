/*
 * An instance's getType() gives Gson the full AppListData type for fromJson; the stored activity
 * takes no part in that type.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewHomeStarActivity;
import com.veldavia.http.model.AppListData;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the AppListData type at runtime for JSON parsing.
 */
public class AppListTypeToken extends TypeToken<AppListData> {
    public final NewHomeStarActivity activity;

    public AppListTypeToken(NewHomeStarActivity activity) {
        this.activity = activity;
    }
}
