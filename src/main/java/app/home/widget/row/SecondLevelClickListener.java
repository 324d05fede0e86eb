/*
 * Item-click listener installed by LeftMenuPresenter. When a Vod1Content WidgetsBean2 is clicked,
 * it passes the bean's second-level class id and name to LeftMenuPresenter.loadLeftMenu, which
 * starts the menu request; items of other types are ignored.
 */
package app.home.widget.row;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;

import com.calvemex.android.model.Vod1Content;

public class SecondLevelClickListener implements BaseOnItemViewClickedListener {
    public final LeftMenuPresenter outer;

    public SecondLevelClickListener(LeftMenuPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object rowItem, RowPresenter.ViewHolder rowViewHolder, Object row) {
        if (rowItem instanceof Vod1Content.DataBean.WidgetsBean2) {
            Vod1Content.DataBean.WidgetsBean2 bean = (Vod1Content.DataBean.WidgetsBean2) rowItem;
            // The class id becomes part of the requested menu file name, so each second-level
            // entry fetches its own file.
            int secondClassId = bean.getSecondClassId();
            String secondLevName = bean.getName();
            // false selects the primary site; SecondInfoCallback moves to the other site on failure.
            LeftMenuPresenter.loadLeftMenu(outer, secondClassId, secondLevName, false);
        }
    }
}
