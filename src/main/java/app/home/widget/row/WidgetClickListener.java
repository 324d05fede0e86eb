package app.home.widget.row;

import a.p.i.Ga;
import a.p.i.Pa;
import a.p.i.j_2;

import com.calvemex.android.model.Content;

/**
 * Listener created by SpacedRowPresenter; its handler only checks the item type and changes
 * nothing.
 */
public class WidgetClickListener implements j_2 {
    public final SpacedRowPresenter outer;

    public WidgetClickListener(SpacedRowPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void b(Ga.a_2 ce, Object rowItem, Pa.b_2 selectPacket, Object selectRow) {
        boolean isWidget = rowItem instanceof Content.DataBean.WidgetsBean;
    }
}
