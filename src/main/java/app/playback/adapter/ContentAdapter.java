/*
 * Text adapter for the programme list: each row shows the item's name, and no selection colour is
 * applied.
 */
package app.playback.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalderen.model.ItemModel;

import java.util.List;

public class ContentAdapter extends PlaybackTextAdapter<ItemModel.Data> {

    public ContentAdapter(Context context, List<ItemModel.Data> list) {
        super(context, list);
    }

    @Override
    public void bind(TextView text, int position) {
        text.setText(list.get(position).getName());
    }
}
