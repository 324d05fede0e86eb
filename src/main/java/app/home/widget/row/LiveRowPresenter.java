/*
 * Row presenter for live-channel rows: it applies the shared list-row styling and installs a
 * LiveClickListener, which reaches startPlayer through the static playChannel. startPlayer
 * launches MyPlayerActivity with the application's history list and the chosen category and
 * channel. It does so only while MyApplication reports that it is running.
 */
package app.home.widget.row;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ListRowPresenter;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.tv.core.presenter.BaseRowPresenter;
import app.download.DisplayUtils;

import com.live.palyer.MyPlayerActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v10.rh.tv.R;

public class LiveRowPresenter extends BaseRowPresenter {

    public int defaultClassify = 1;
    public int defaultChannel = 0;

    /**
     * Context given at construction; startPlayer uses it both to name the player activity and to
     * start it.
     */
    public Context mContext;

    public LiveRowPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);

        ListRowPresenter.ViewHolder listRowHolder = (ListRowPresenter.ViewHolder) vh;

        listRowHolder.getGridView().setHorizontalSpacing(DisplayUtils.dp2px(listRowHolder.getGridView().getContext(), 24));
        listRowHolder.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);

        TextView header = listRowHolder.getHeaderViewHolder().view.findViewById(R.id.row_header);
        header.setTextSize(DisplayUtils.dp2px(header.getContext(), 15));
        header.setTextColor(header.getContext().getResources().getColor(R.color.white));
        header.setPadding(0, 0, 0, 20);
        setItemClickedListener(new LiveClickListener(this));
    }

    public static void playChannel(LiveRowPresenter presenter, int classIndex, int channelIndex) {
        presenter.startPlayer(classIndex, channelIndex);
    }

    /**
     * <b>启动智能电视上的播放器</b>
     */
    public final void startPlayer(int classifyIndex, int channelIndex) {
        // When the application isn't flagged as running, no player opens. The stats task is
        // started if it isn't already running, and the click is dropped.
        if (!MyApplication.isRunning) {
            if (!MyApplication.isStatsRunning) {
                MyApplication.getInstance().startStatsTask();
            }
            return;
        }

        ComponentName componentName = new ComponentName(mContext, MyPlayerActivity.class);
        // Any exception while building or starting the intent, such as ActivityNotFoundException,
        // is printed and swallowed, leaving the current screen as it is.
        try {
            Intent intent = new Intent();
            // The history list and both indexes travel to MyPlayerActivity under the keys ids,
            // classify and channelIndex.
            intent.putStringArrayListExtra("ids", MyApplication.getInstance().historyUrls);
            intent.putExtra("classify", classifyIndex);
            intent.putExtra("channelIndex", channelIndex);

            intent.setComponent(componentName);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
