/*
 * Gson type token carrying the generic type List<DateModel>, so a JSON array parses into date
 * models rather than untyped maps.
 */
package app.playback.player;

import com.google.gson.reflect.TypeToken;
import com.jalderen.model.DateModel;
import com.jalderen.player.PBMyPlayerActivity;

import java.util.List;

public class DateListTypeToken extends TypeToken<List<DateModel>> {
    public final PBMyPlayerActivity activity;

    public DateListTypeToken(PBMyPlayerActivity activity) {
        this.activity = activity;
    }
}
