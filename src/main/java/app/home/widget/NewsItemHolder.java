/*
 * A 160 dp name-only tile that binds LiveBackContent WidgetsBean items by name. It replaces the
 * parent's Vod1Content binding, so items of any other type stay unbound.
 */
package app.home.widget;

import androidx.leanback.widget.Presenter;

import com.calvemex.android.model.LiveBackContent;

/**
 * A catch-up channel tile of the other catch-up rows: the channel name of a LiveBackContent
 * widget; a click opens the channel's catch-up screen.
 */
public class NewsItemHolder extends CardHolder {
    public NewsItemHolder() {
        widthDp = 160;
        heightDp = 0;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof LiveBackContent.DataBean.WidgetsBean) {
            LiveBackContent.DataBean.WidgetsBean bean = (LiveBackContent.DataBean.WidgetsBean) item;
            show((ViewHolder) viewHolder, bean.getName(), null);
        }
    }
}
