/*
 * Text adapter for the date list; it shows each date and colours the row at selected.
 */
package app.playback.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalderen.model.DateModel;

import java.util.List;

public class DateAdapter extends PlaybackTextAdapter<DateModel> {
    /**
     * -1 matches no row, so nothing is highlighted until setSelected is called.
     */
    public int selected = -1;

    public DateAdapter(Context context, List<DateModel> list) {
        super(context, list);
    }

    public void setSelected(int index) {
        this.selected = index;
        notifyDataSetChanged();
    }

    @Override
    public void bind(TextView text, int position) {
        text.setText(list.get(position).getDate());
        setSelectedColor(text, position == selected);
    }
}
