/*
 * Receives Leanback's click callback for an item in a row, with the item's view holder, the item,
 * the row's view holder and the row, and keeps the presenter that created it.
 */
package app.home.widget.row;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;

import com.calvemex.android.model.Content;

/**
 * Listener created by HeaderRowPresenter; its handler only checks the item type and changes
 * nothing.
 */
public class HeaderRowClickListener implements BaseOnItemViewClickedListener {
    public final HeaderRowPresenter outer;

    public HeaderRowClickListener(HeaderRowPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object rowItem, RowPresenter.ViewHolder rowViewHolder, Object row) {
        boolean isWidget = rowItem instanceof Content.DataBean.WidgetsBean;
    }
}
