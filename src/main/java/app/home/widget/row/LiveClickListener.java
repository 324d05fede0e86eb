/*
 * Item-click listener installed by LiveRowPresenter. For a LiveContent widget bean it turns the
 * bean's classify id and id into a category and a channel index and asks the presenter to start
 * playback. After any click, bean or not, it sets AppConfig.isLiveMode to true.
 */
package app.home.widget.row;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;

import app.remote.AppConfig;

import com.calvemex.android.model.LiveContent;

public class LiveClickListener implements BaseOnItemViewClickedListener {
    public final LiveRowPresenter outer;

    public LiveClickListener(LiveRowPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object rowItem, RowPresenter.ViewHolder rowViewHolder, Object row) {
        if (rowItem instanceof LiveContent.DataBean.WidgetsBean) {
            LiveContent.DataBean.WidgetsBean bean = (LiveContent.DataBean.WidgetsBean) rowItem;
            int classIndex = bean.getClassifyId();
            int channelIndex = 0;
            // A null id keeps channel 0, and a non-numeric id makes Integer.valueOf throw
            // NumberFormatException. Example: id "7" with classify id 3 plays category 3, channel
            // 7.
            if (bean.getId() != null)
                channelIndex = Integer.valueOf(bean.getId());

            if (bean.getClassifyId() == 0) {
                LiveRowPresenter.playChannel(outer, 0, channelIndex);
            } else {
                LiveRowPresenter.playChannel(outer, classIndex, channelIndex);
            }

        }
        AppConfig.isLiveMode = true;
    }
}
