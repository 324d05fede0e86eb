/*
 * Shows a grid of strings in which at most one cell is highlighted. selectedPosition starts at -1,
 * which matches no cell, so nothing is highlighted until setSelectedPosition is called. That call
 * stores the index and triggers a redraw. getView then paints the matching cell in highlightColor
 * and every other cell in translucent white. The list is kept by reference, not copied.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yby.v10.rh.tv.R;

import java.util.List;

public class SelectableLetterAdapter extends BaseAdapter {
    public List<String> items;
    public LayoutInflater inflater;
    public int selectedPosition = -1; // 记录当前选中的位置
    public String highlightColor;

     public SelectableLetterAdapter(Context context, List<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        String packageName = null;
        try {
            packageName = context.getPackageName();
             highlightColor = "#F39910";
        } catch (Exception e) {
            e.printStackTrace();
              highlightColor = "#F39910";
        }
    }

    @Override
    public int getCount() { return items.size(); }

    @Override
    public Object getItem(int i) { return items.get(i); }

    @Override
    public long getItemId(int i) { return i; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableViewHolder holder;
        if (convertView == null) {
            holder = new SelectableViewHolder();
            convertView = inflater.inflate(R.layout.new_letter_grid_item, null);
            holder.text = convertView.findViewById(R.id.le_tview);
            holder.ll_item = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (SelectableViewHolder) convertView.getTag();
        }
        holder.text.setText(items.get(position));
        
        // 根据是否选中设置背景
        if (selectedPosition == position) {
            holder.ll_item.setBackgroundColor(Color.parseColor(highlightColor)); // 选中时使用高亮色
        } else {
            holder.ll_item.setBackgroundColor(Color.parseColor("#33FFFFFF")); // 未选中时半透明白色
        }
        
        return convertView;
    }

    // 设置选中的位置
    public void setSelectedPosition(int position) {
        // An index outside 0 to count-1, such as -1, removes the highlight from every cell.
        this.selectedPosition = position;
        notifyDataSetChanged(); // 刷新以更新背景
    }

    class SelectableViewHolder {
        public TextView text;
        public LinearLayout ll_item; // 整个条目的布局
    }
}
