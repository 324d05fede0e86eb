/*
 * Item-click listener installed by VodRowPresenter. For a Vod1Content widget bean it forwards the
 * bean's sid, logo and name to the presenter's playVod, which opens the video player; other items
 * are ignored.
 */
package app.home.widget.row;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;

import com.calvemex.android.model.Vod1Content;

public class VodClickListener implements BaseOnItemViewClickedListener {
    public final VodRowPresenter outer;

    public VodClickListener(VodRowPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object rowItem, RowPresenter.ViewHolder rowViewHolder, Object row) {
        if (rowItem instanceof Vod1Content.DataBean.WidgetsBean) {
            Vod1Content.DataBean.WidgetsBean widgetsBean = (Vod1Content.DataBean.WidgetsBean) rowItem;
            // Language and password are always sent empty, and the logo URL fills playVod's
            // onlineUrl parameter.
            String language = "";
            int sid = widgetsBean.getSid();
            String onlineUrl = widgetsBean.getLogo();
            String mName = widgetsBean.getName();
            String pwd = "";
            outer.playVod(language, sid, onlineUrl, mName, pwd);
        }
    }
}
