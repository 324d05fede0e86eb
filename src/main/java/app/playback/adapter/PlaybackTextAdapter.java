/*
 * Base adapter for the playback lists. It inflates a single text row layout and reuses rows.
 * Subclasses set the text and colour in bind, where setSelectedColor chooses between the two row
 * colours.
 */
package app.playback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yby.v10.rh.tv.R;

import java.util.List;

public abstract class PlaybackTextAdapter<T> extends BaseAdapter {
    public Context mContext;
    public List<T> list;

    public PlaybackTextAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    public abstract void bind(TextView text, int position);

    public void setSelectedColor(TextView text, boolean selected) {
        text.setTextColor(mContext.getResources().getColor(selected ? R.color.pb_text_selected : R.color.pb_text_normal));
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows reach bind unchanged, so bind must set both text and colour every time; the
        // cast requires the layout's root to be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_playback_text, parent, false);
        }
        bind((TextView) convertView, position);
        return convertView;
    }
}
