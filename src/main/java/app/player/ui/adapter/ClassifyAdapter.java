/*
 * List adapter for category rows that marks one row as highlighted through the TextView's selected
 * state.
 */
package app.player.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.palyer.model.Model_Classify;
import com.yby.v10.rh.tv.R;

import app.adapter.GenericListAdapter;

import java.util.List;

public class ClassifyAdapter extends GenericListAdapter<Model_Classify> {
    public int selectedIndex;

    public ClassifyAdapter(Context context, List<Model_Classify> items, int selectedIndex) {
        super(context, items);
        this.selectedIndex = selectedIndex;
    }

    /**
     * Redraws all rows so the old highlight clears and the new one shows; an index outside the
     * list, such as -1, highlights nothing.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and both text and selected state are always overwritten, so a
        // reused view never keeps an old highlight.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.live_classify_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.live_classify_text);
        name.setText(items.get(position).getClassify());
        name.setSelected(position == selectedIndex);
        return convertView;
    }
}
