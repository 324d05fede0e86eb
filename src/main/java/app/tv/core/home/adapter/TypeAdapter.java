/*
 * Draws the home's tab titles from the GridTypeBean list and tracks two indices: selected, which
 * D-pad selection moves, and current, the tab last opened. Either setter stores the index and
 * calls notifyDataSetChanged, so every title is redrawn in its new style. A value of -1 in either
 * index marks no tab.
 */
package app.tv.core.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvemex.android.newhome.model.GridTypeBean;
import com.yby.v10.rh.tv.R;

import java.util.List;

/**
 * The tab row of the GridView home: one title per tab. The selected tab (where the D-pad is) is
 * highlighted, the current one (the tab last opened) is marked.
 */
public class TypeAdapter extends BaseAdapter {
    public final Context context;
    public final List<GridTypeBean> types;
    public int current = -1;
    public int selected = -1;

    public TypeAdapter(Context context, List<GridTypeBean> types) {
        this.context = context;
        this.types = types;
    }

    /**
     * Marks the current tab; with selected true it is also the selected one.
     */
    public void setCurrent(int position, boolean selected) {
        current = position;
        // With selected false the D-pad highlight stays where it is, so current and selected can
        // differ.
        if (selected) {
            this.selected = position;
        }
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled, so every style below is set on each call rather than carried over
        // from the tab the view showed before.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_type_grid, parent, false);
        TextView title = view.findViewById(R.id.tv_main_title);
        title.setText(types.get(position).getName());
        // Selected and current titles share bold white text; only the background tells them apart.
        title.getPaint().setFakeBoldText(position == selected || position == current);
        title.setTextColor(context.getResources().getColor(position == selected || position == current ? R.color.white : R.color.color_title_txt));
        // Selected wins over current: with selected 2 and current 0, tab 2 gets home_search_sel,
        // tab 0 gets home_search_bg, and the rest get transport.
        if (position == selected) {
            title.setBackgroundResource(R.drawable.home_search_sel);
        } else if (position == current) {
            title.setBackgroundResource(R.drawable.home_search_bg);
        } else {
            title.setBackgroundResource(R.drawable.transport);
        }
        return view;
    }
}
