package app.home.widget.row;

import a.p.i.ka;
import a.p.i.qa;
import a.p.i.ua;

import android.view.View;
import android.view.ViewGroup;

import app.remote.AppConfig;

import com.calvemex.android.model.Vod1Content;

/**
 * Keeps AppConfig.selectedPoint in step with the focused item of one VOD row.
 */
public class ItemSelectedListener implements ua {
    public final VodRowPresenter outer;
    public final qa.b_2 rowHolder;

    public ItemSelectedListener(VodRowPresenter outer, qa.b_2 rowHolder) {
        this.outer = outer;
        this.rowHolder = rowHolder;
    }

    @Override
    public void a(ViewGroup parent, View view, int position, long id) {

        // Every child of this grid must hold a Vod1Content widget, or this cast throws.
        ka.c_2 viewHolder = (ka.c_2) rowHolder.getGridView().getChildViewHolder(view);
        Vod1Content.DataBean.WidgetsBean bean = (Vod1Content.DataBean.WidgetsBean) viewHolder.getItem();
        // With point mode 0, the first item uses AppConfig.firstPoint instead of its own point.
        if (position == 0 && AppConfig.pointMode == 0) {
            AppConfig.selectedPoint = AppConfig.firstPoint;
        } else {
            AppConfig.selectedPoint = bean.getPoint();
        }

    }
}
