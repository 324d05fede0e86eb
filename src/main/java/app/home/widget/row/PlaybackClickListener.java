/*
 * Item-click listener installed by PlaybackRowPresenter. For a LiveBackContent widget bean it
 * opens PlayBackActivity with the bean's class name and channel name as extras, started from the
 * row grid's context. After every click it sets AppConfig.isLiveMode to false.
 */
package app.home.widget.row;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;

import android.content.Context;
import android.content.Intent;

import app.remote.AppConfig;

import com.calvemex.android.model.LiveBackContent;
import com.jalderen.PlayBackActivity;

public class PlaybackClickListener implements BaseOnItemViewClickedListener {
    public final PlaybackRowPresenter outer;

    public PlaybackClickListener(PlaybackRowPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object rowItem, RowPresenter.ViewHolder rowViewHolder, Object row) {
        if (rowItem instanceof LiveBackContent.DataBean.WidgetsBean) {

            // The row holder must be a ListRowPresenter.ViewHolder; its grid supplies the context
            // that starts the activity.
            ListRowPresenter.ViewHolder rh = (ListRowPresenter.ViewHolder) rowViewHolder;
            Context context = rh.getGridView().getContext();

            Intent intent = new Intent(rh.getGridView().getContext(), PlayBackActivity.class);
            LiveBackContent.DataBean.WidgetsBean bean = (LiveBackContent.DataBean.WidgetsBean) rowItem;

            context.startActivity(intent
                    .putExtra("className",bean.getClassName())
                    .putExtra("channelName",bean.getName()));
        }
        // This runs even when the item wasn't a playback bean, so any click in this row clears
        // live mode.
        AppConfig.isLiveMode = false;
    }
}
