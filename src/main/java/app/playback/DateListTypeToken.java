/*
 * TypeToken subclass that gives Gson the List<DateModel> type for the date list; getType() ignores
 * the activity field.
 */
package app.playback;

import com.google.gson.reflect.TypeToken;
import com.jalderen.PlayBackActivity;
import com.jalderen.model.DateModel;

import java.util.List;

public class DateListTypeToken extends TypeToken<List<DateModel>> {
    public final PlayBackActivity activity;

    public DateListTypeToken(PlayBackActivity activity) {
        this.activity = activity;
    }
}
