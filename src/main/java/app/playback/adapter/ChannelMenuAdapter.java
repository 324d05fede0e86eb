/*
 * Text adapter for the channel groups; it draws each group's name and colours the row at
 * selectedIndex.
 */
package app.playback.adapter;

import android.content.Context;
import android.widget.TextView;

import com.calvemex.android.model.TvListBean;

import java.util.List;

public class ChannelMenuAdapter extends PlaybackTextAdapter<TvListBean> {
    /**
     * Starts at 0, so the first group is highlighted; setSelectedIndex redraws every row.
     */
    public int selectedIndex = 0;

    public ChannelMenuAdapter(Context context, List<TvListBean> list) {
        super(context, list);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void bind(TextView text, int position) {
        text.setText(list.get(position).getName());
        setSelectedColor(text, position == selectedIndex);
    }
}
