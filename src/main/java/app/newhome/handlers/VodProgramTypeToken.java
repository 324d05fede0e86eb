/*
 * TypeToken subclass that reports VodProgram to Gson; getType() does not read the activity field.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewHomeStarActivity;
import com.ev.player.model.VodProgram;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the VodProgram type at runtime for parsing the history records' JSON.
 */
public class VodProgramTypeToken extends TypeToken<VodProgram> {
    public final NewHomeStarActivity activity;

    public VodProgramTypeToken(NewHomeStarActivity activity) {
        this.activity = activity;
    }
}
