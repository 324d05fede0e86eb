/*
 * Shows a list of strings, one TextView per row. Each row is inflated once and its holder kept in
 * the view tag. Recycled rows only get their text replaced.
 */
package app.ui.program;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yby.v10.rh.tv.R;

import java.util.ArrayList;

public class SkinListAdapter extends BaseAdapter {
    public ArrayList<String> items;
    public Context mContext;

    public SkinListAdapter(Context mContext, ArrayList<String> items) {
        this.items = items;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkinViewHolder viewHolder;

        // Inflation happens only for a new row; a reused row gets its holder from the tag, which
        // saves a findViewById per bind.
        if (convertView == null) {
            viewHolder = new SkinViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_item_skin, null);
            viewHolder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SkinViewHolder) convertView.getTag();
        }

        // Reads straight from the items list; changing it without notifying the adapter can leave
        // getCount and the rows out of step.
        viewHolder.nameView.setText(items.get(position));

        return convertView;
    }

    class SkinViewHolder {
        public TextView nameView;

        public SkinViewHolder() {
        }
    }
}
