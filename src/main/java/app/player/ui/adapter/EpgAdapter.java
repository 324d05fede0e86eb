/*
 * Adapter for guide entries; each row, and EpgHandler's summary lines through label, show the
 * entry's start time as HH:mm followed by its name.
 */
package app.player.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.palyer.model.Model_EPG_list;
import com.yby.v10.rh.tv.R;

import app.adapter.GenericListAdapter;

import java.util.List;

public class EpgAdapter extends GenericListAdapter<Model_EPG_list.EpglistBean> {
    public EpgAdapter(Context context, List<Model_EPG_list.EpglistBean> items) {
        super(context, items);
    }

    /**
     * For a start of the form yyyy-MM-dd HH:mm:ss, characters 11 to 16 are the HH:mm part; a null
     * or shorter start gives no time, leaving the two spaces before the name, and a null name
     * prints as "null".
     */
    public static String label(Model_EPG_list.EpglistBean bean) {
        String start = bean.getStartime();
        return (start != null && start.length() >= 16 ? start.substring(11, 16) : "") + "  " + bean.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.live_epg_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.live_epg_text)).setText(label(items.get(position)));
        return convertView;
    }
}
