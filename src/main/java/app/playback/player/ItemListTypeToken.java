/*
 * Gson type token carrying the generic type List<ItemModel.Data>, so a JSON array parses into
 * programme items rather than untyped maps.
 */
package app.playback.player;

import com.google.gson.reflect.TypeToken;
import com.jalderen.model.ItemModel;
import com.jalderen.player.PBMyPlayerActivity;

import java.util.List;

public class ItemListTypeToken extends TypeToken<List<ItemModel.Data>> {
    public final PBMyPlayerActivity activity;

    public ItemListTypeToken(PBMyPlayerActivity activity) {
        this.activity = activity;
    }
}
