/*
 * Feeds a RecyclerView with filter labels, one TextView row per list item, and draws selected
 * items in an accent color and the rest in white. The adapter keeps the caller's list by reference
 * and holds the accent color and focus background chosen at construction. Each bind attaches two
 * listeners. A FilterFocusListener swaps backgrounds and records in first whether position 0 holds
 * focus. A FilterClickListener forwards the row's position to the FilterSelectListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.newhome.model.SecondModelBean;
import com.yby.v10.rh.tv.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public Context mContext;
    
    /**
     * Set by FilterFocusListener on every focus gain: true only when the item at position 0 was
     * the last to take focus.
     */
    public boolean first;

    public String selectedColor;

    public int selectedBackground;

    public List<SecondModelBean.DataBean.ListBean> items;

    public FilterSelectListener mListener;

    public FilterAdapter(Context mContext, List<SecondModelBean.DataBean.ListBean> items, FilterSelectListener listener) {
        this.items = items;
        this.mContext = mContext;
        this.mListener = listener;
        // Only the text color depends on the package name; every path, including the catch, uses
        // the same focus background drawable. If the check throws, for example on a null context,
        // the stack trace is printed and the default color is used.
        try {

            if (mContext.getPackageName().equals("com.yby.v6.star")){
                selectedColor = "#ffa54f";
                selectedBackground = R.drawable.bg_list_item_sel;
            }else {
                selectedColor = "#F39910";
                selectedBackground = R.drawable.bg_list_item_sel;

            }


        }catch (Exception e){
            e.printStackTrace();
            selectedColor = "#F39910";
            selectedBackground = R.drawable.bg_list_item_sel;
        }

    }


    public List<SecondModelBean.DataBean.ListBean> getItems() {
        return items;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_filter_lable, parent, false);
        return new FilterAdapter.FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int i) {
        FilterViewHolder.getNameView(holder).setText(items.get(i).getName());
        FilterViewHolder.getNameView(holder).setGravity(Gravity.CENTER);


        // Both branches set a color, so a recycled row that showed a selected item does not keep
        // the accent color when rebound to an unselected one.
        if(items.get(i).isSelected()){
            FilterViewHolder.getNameView(holder).setTextColor(Color.parseColor(selectedColor));
        }else {
            FilterViewHolder.getNameView(holder).setTextColor(Color.WHITE);
        }
        holder.itemView.setFocusable(true);

        // Both listeners capture i at bind time, so after the items change the adapter must be
        // notified to rebind, or focus and clicks report the old index.
        holder.itemView.setOnFocusChangeListener(new FilterFocusListener(this,holder,i));
        holder.itemView.setOnClickListener(new FilterClickListener(this,i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public LinearLayout ll_item;

        public FilterViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            ll_item = itemView.findViewById(R.id.ll_item);
        }

        public static TextView getNameView(FilterViewHolder holder) {
            return holder.nameView;
        }

    }

    /**
     * Returns the value it stores, so a caller can use the assignment inside an expression.
     */
    public static boolean setFirst(FilterAdapter adapter, boolean first) {
        adapter.first = first;
        return first;
    }

    public static int getSelectedBackground(FilterAdapter adapter) {
        return adapter.selectedBackground;
    }

    public static String getSelectedColor(FilterAdapter adapter) {
        return adapter.selectedColor;
    }


    public boolean isFirst() {
        return first;
    }

}
