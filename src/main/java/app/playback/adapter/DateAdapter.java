package app.playback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalderen.model.DateModel;
import com.yby.v10.rh.tv.R;

import java.util.List;

public class DateAdapter extends BaseAdapter {
    public Context mContext;
    public List<DateModel> list;
    public int selected = -1;

    public DateAdapter(Context context, List<DateModel> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setSelected(int index) {
        this.selected = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_playback_text, parent, false);
        }
        TextView text = (TextView) convertView;
        text.setText(list.get(position).getDate());
        text.setTextColor(mContext.getResources().getColor(position == selected ? R.color.pb_text_selected : R.color.pb_text_normal));
        return convertView;
    }
}
