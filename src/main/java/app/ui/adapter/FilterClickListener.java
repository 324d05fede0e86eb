/*
 * Forwards a click on a filter row to the adapter's FilterSelectListener, with the position
 * captured when the row was bound.
 */
package app.ui.adapter;

import android.view.View;

public class FilterClickListener implements View.OnClickListener {
        public final FilterAdapter adapter;
        public final int position;

        public FilterClickListener(FilterAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so a later change to mListener is seen, and a
            // null listener makes the click do nothing.
            FilterSelectListener listener = adapter.mListener;
            if (listener != null) {
                listener.onSelect(position);
            }
        }
    }
