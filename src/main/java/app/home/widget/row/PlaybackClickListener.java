package app.home.widget.row;

import a.p.i.Ga;
import a.p.i.Pa;
import a.p.i.j_2;
import a.p.i.qa;

import android.content.Context;
import android.content.Intent;

import app.remote.AppConfig;

import com.calvemex.android.model.LiveBackContent;
import com.jalderen.PlayBackActivity;

/**
 * Opens PlayBackActivity for a LiveBackContent widget, passing its class name and channel name as
 * extras.
 */
public class PlaybackClickListener implements j_2 {
    public final PlaybackRowPresenter outer;

    public PlaybackClickListener(PlaybackRowPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void b(Ga.a_2 ce, Object rowItem, Pa.b_2 selectPacket, Object selectRow) {
        if (rowItem instanceof LiveBackContent.DataBean.WidgetsBean) {

            qa.b_2 rh = (qa.b_2) selectPacket;
            Context context = rh.getGridView().getContext();

            Intent intent = new Intent(rh.getGridView().getContext(), PlayBackActivity.class);
            LiveBackContent.DataBean.WidgetsBean bean = (LiveBackContent.DataBean.WidgetsBean) rowItem;

            context.startActivity(intent
                    .putExtra("className",bean.getClassName())
                    .putExtra("channelName",bean.getName()));
        }
        // Live mode is cleared on every click, even when the item is not a LiveBackContent widget.
        AppConfig.isLiveMode = false;
    }
}
