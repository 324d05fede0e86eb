/*
 * Binds a LiveContent widget into a 200 by 112 dp tile, passing the widget's name and icon to
 * CardHolder's show.
 */
package app.home.widget;

import androidx.leanback.widget.Presenter;

import com.calvemex.android.model.LiveContent;

/**
 * A channel tile of the other live rows: icon and channel name of a LiveContent widget; a click
 * plays the channel.
 */
public class SlideTitleHolder extends CardHolder {
    public SlideTitleHolder() {
        widthDp = 200;
        heightDp = 112;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of any other type are skipped, and the view keeps whatever it was last bound to.
        if (item instanceof LiveContent.DataBean.WidgetsBean) {
            LiveContent.DataBean.WidgetsBean bean = (LiveContent.DataBean.WidgetsBean) item;
            show((ViewHolder) viewHolder, bean.getDname(), bean.getIcon());
        }
    }
}
