/*
 * Gives Gson the FirstTitleBean type through a TypeToken subclass created with the home activity,
 * which the constructor only stores.
 */
package app.tv.core.home;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the FirstTitleBean type at runtime for parsing the home's list_guide.
 */
public class FirstTitleType extends TypeToken<FirstTitleBean> {
    public final NewHomeDynaApiActivity activity;

    public FirstTitleType(NewHomeDynaApiActivity activity) {
        this.activity = activity;
    }
}
