/*
 * Row presenter that sets only 24 dp item spacing and per-item focus scrolling, leaving the row
 * header untouched. It installs a WidgetClickListener bound to itself.
 */
package app.home.widget.row;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ListRowPresenter;

import android.annotation.SuppressLint;

import app.tv.core.presenter.BaseRowPresenter;
import app.download.DisplayUtils;

public class SpacedRowPresenter extends BaseRowPresenter {

    @Override
    @SuppressLint("RestrictedApi")
    public void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);

        ListRowPresenter.ViewHolder listRowHolder = (ListRowPresenter.ViewHolder) vh;

        listRowHolder.getGridView().setHorizontalSpacing(DisplayUtils.dp2px(listRowHolder.getGridView().getContext(), 24));
        listRowHolder.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);
        setItemClickedListener(new WidgetClickListener(this));

    }
}
