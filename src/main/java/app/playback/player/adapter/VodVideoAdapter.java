/*
 * List adapter that shows each VodVideo's name and highlights the one row whose index is in
 * selected.
 */
package app.playback.player.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ev.player.model.VodVideo;

import app.playback.adapter.PlaybackTextAdapter;

import java.util.List;

public class VodVideoAdapter extends PlaybackTextAdapter<VodVideo> {
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    public int selected = -1;

    public VodVideoAdapter(Context context, List<VodVideo> list) {
        super(context, list);
    }

    public void setSelected(int index) {
        this.selected = index;
        // Redraws every row so the old highlight is cleared as well.
        notifyDataSetChanged();
    }

    @Override
    public void bind(TextView text, int position) {
        text.setText(list.get(position).getName());
        setSelectedColor(text, position == selected);
    }
}
