/*
 * A 200 dp name-only tile bound only to WidgetsBean2 items, replacing the parent's binding of
 * WidgetsBean items; it shows the name and loads no image.
 */
package app.home.widget;

import androidx.leanback.widget.Presenter;

import com.calvemex.android.model.Vod1Content;

/**
 * A second-level category tile: the name of a Vod1Content second-level widget; a click opens that
 * category.
 */
public class LiveHolder extends CardHolder {
    public LiveHolder() {
        widthDp = 200;
        heightDp = 0;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Vod1Content.DataBean.WidgetsBean2) {
            Vod1Content.DataBean.WidgetsBean2 bean = (Vod1Content.DataBean.WidgetsBean2) item;
            show((ViewHolder) viewHolder, bean.getName(), null);
        }
    }
}
