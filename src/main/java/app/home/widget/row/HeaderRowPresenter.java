/*
 * Row presenter for header-style rows. After the base setup it sets 24 dp item spacing and
 * restyles the row header as larger white text padded 20 px above and below. It also switches
 * focus scrolling to per-item and installs a HeaderRowClickListener bound to itself.
 */
package app.home.widget.row;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ListRowPresenter;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.widget.TextView;

import app.tv.core.presenter.BaseRowPresenter;
import app.download.DisplayUtils;

import com.yby.v10.rh.tv.R;

public class HeaderRowPresenter extends BaseRowPresenter {

    @Override
    @SuppressLint("RestrictedApi")
    public void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);

        ListRowPresenter.ViewHolder listRowHolder = (ListRowPresenter.ViewHolder) vh;

        listRowHolder.getGridView().setHorizontalSpacing(DisplayUtils.dp2px(listRowHolder.getGridView().getContext(), 24));

        // vh and listRowHolder are the same object, so either gives the same header view holder.
        TextView header = vh.getHeaderViewHolder().view.findViewById(R.id.row_header);
        header.setTextColor(header.getContext().getResources().getColor(R.color.white));
        header.setPadding(0, 20, 0, 20);
        // The size is 24 dp converted to pixels and applied in px units, so the TextView does not
        // scale it again.
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dp2px(listRowHolder.getGridView().getContext(), 24));
        listRowHolder.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);

        // A new HeaderRowClickListener bound to this presenter is built on every call.
        setItemClickedListener(new HeaderRowClickListener(this));
    }
}
