/*
 * Child-selection listener that VodRowPresenter attaches to a row's grid. When focus moves to an
 * item, it reads that item's widget bean and records a point value in AppConfig.selectedPoint.
 */
package app.home.widget.row;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnChildSelectedListener;

import android.view.View;
import android.view.ViewGroup;

import app.remote.AppConfig;

import com.calvemex.android.model.Vod1Content;

public class ItemSelectedListener implements OnChildSelectedListener {
    public final VodRowPresenter outer;
    public final ListRowPresenter.ViewHolder rowHolder;

    public ItemSelectedListener(VodRowPresenter outer, ListRowPresenter.ViewHolder rowHolder) {
        this.outer = outer;
        this.rowHolder = rowHolder;
    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {

        // The selected view's holder comes from this row's own grid. Its item must be a
        // Vod1Content widget bean, or the cast throws.
        ItemBridgeAdapter.ViewHolder viewHolder = (ItemBridgeAdapter.ViewHolder) rowHolder.getGridView().getChildViewHolder(view);
        Vod1Content.DataBean.WidgetsBean bean = (Vod1Content.DataBean.WidgetsBean) viewHolder.getItem();
        // With pointMode 0, position 0 takes AppConfig.firstPoint instead of the bean's own point;
        // every other position, and any other mode, takes bean.getPoint(). Example: position 0 in
        // mode 1 uses the bean's point.
        if (position == 0 && AppConfig.pointMode == 0) {
            AppConfig.selectedPoint = AppConfig.firstPoint;
        } else {
            AppConfig.selectedPoint = bean.getPoint();
        }

    }
}
