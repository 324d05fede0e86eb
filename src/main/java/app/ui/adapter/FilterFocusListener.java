/*
 * Restyles a filter row as it gains or loses focus, using the adapter's accent color, focus
 * background and item list.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.yby.v10.rh.tv.R;

public class FilterFocusListener implements View.OnFocusChangeListener {
        public final FilterAdapter adapter;
        public final FilterAdapter.FilterViewHolder holder;
        public final int position;

        public FilterFocusListener(FilterAdapter adapter, FilterAdapter.FilterViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On focus the row gets the focus background and white text whatever its selected
            // state, and the adapter's first flag is set to whether this is position 0.
            if (hasFocus) {
                v.setBackgroundResource(FilterAdapter.getSelectedBackground(adapter));
                FilterAdapter.FilterViewHolder.getNameView(holder).setTextColor(Color.WHITE);
                if(position==0){
                    FilterAdapter.setFirst(adapter, true);
                }else{
                    FilterAdapter.setFirst(adapter, false);
                }
                FilterAdapter.FilterViewHolder.getNameView(holder).setSelected(true);


            } else {

                // On blur the default background is restored. A selected item then gets accent
                // text and a flat color background that replaces the one just set. An unselected
                // item keeps the white text set on focus.
                v.setBackgroundResource(R.drawable.filter_bg);
                if(adapter.items.get(position).isSelected()){
                    FilterAdapter.FilterViewHolder.getNameView(holder).setTextColor(Color.parseColor(FilterAdapter.getSelectedColor(adapter)));
                    holder.itemView.setBackgroundColor(Color.parseColor("#7D7F99"));
                }

            }
        }
    }
