package app.tv.core.home;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;
import com.ev.player.model.VodProgram;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the VodProgram type at runtime for parsing the history records' JSON.
 */
public class HistoryType extends TypeToken<VodProgram> {
    /**
     * Gives Gson the VodProgram type through a TypeToken subclass created with the home activity,
     * which the constructor only stores.
     */
    public final NewHomeDynaApiActivity activity;

    public HistoryType(NewHomeDynaApiActivity activity) {
        this.activity = activity;
    }
}
