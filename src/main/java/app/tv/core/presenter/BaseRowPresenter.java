/*
 * Presents each home row as a leanback list row that is always expanded. A shared click listener
 * is wired in at bind time and an optional item decoration at creation time. Both are plain
 * fields, so they must be set before rows are created or bound to take effect.
 */
package app.tv.core.presenter;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The home rows' presenter: rows show their header, a subclass sets its item-click listener with
 * setItemClickedListener while it initializes a row, and an optional decorator is added to every row's grid.
 */
public class BaseRowPresenter extends ListRowPresenter {
    public BaseOnItemViewClickedListener onItemViewClickedListener;
    public RecyclerView.ItemDecoration decorator;

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);
        setRowViewExpanded(vh, true);
        // Added once per row view holder when it is created, so rebinding a recycled row does not
        // stack the decoration.
        if (decorator != null) {
            ((ListRowPresenter.ViewHolder) vh).getGridView().addItemDecoration(decorator);
        }
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        vh.setOnItemViewClickedListener(onItemViewClickedListener);
        super.onBindRowViewHolder(vh, item);
    }

    public void setItemClickedListener(BaseOnItemViewClickedListener listener) {
        this.onItemViewClickedListener = listener;
    }

    public void setDecorator(RecyclerView.ItemDecoration decorator) {
        this.decorator = decorator;
    }
}
