/*
 * Row presenter for catch-up playback rows. After the base setup it spaces items 24 dp apart,
 * scrolls focus per item, and styles the header as white text with 20 px of bottom padding. It
 * then installs a PlaybackClickListener bound to itself, which opens playback for the clicked
 * item.
 */
package app.home.widget.row;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ListRowPresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import app.tv.core.presenter.BaseRowPresenter;
import app.download.DisplayUtils;

import com.yby.v10.rh.tv.R;

public class PlaybackRowPresenter extends BaseRowPresenter {

    public Context mContext;

    public PlaybackRowPresenter(Context context) {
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

        // A fresh listener is built each time a row view holder is initialized, and each one holds
        // this presenter.
        setItemClickedListener(new PlaybackClickListener(this));
    }
}
