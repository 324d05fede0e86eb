/*
 * Supplies a single header row to a vlayout DelegateAdapter, laid out by its own
 * SingleLayoutHelper, whose text is set from the str_channel string resource when it is bound with
 * an offset.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yby.v10.rh.tv.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class SubtitleAdapter extends DelegateAdapter.Adapter<ItemHolder> {

    public Context mContext;
    public LayoutHelper layoutHelper;

    public SubtitleAdapter(Context context) {
        this.mContext = context;
        this.layoutHelper = new SingleLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Nothing is done here; the header text is set in onBindViewHolderWithOffset.
     */
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {

    }

    @Override
    public void onBindViewHolderWithOffset(ItemHolder holder, int position, int offsetTotal) {

        TextView textView = holder.itemView.findViewById(R.id.tv_subtitle);
        textView.setText(mContext.getResources().getString(R.string.str_channel));

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.row_item_subtitle, parent, false);

        return new ItemHolder(convertView);
    }

    @Override
    public int getItemCount() {
        // Always exactly one header row.
        return 1;
    }

    /**
     * Returns 0 for its one row, a different type from the 1 returned by the channel and category
     * adapters.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
