/*
 * Row presenter for video-on-demand rows. Beyond the shared row styling, it attaches two listeners
 * to each row: a VodClickListener for clicks and an ItemSelectedListener on the grid for focus
 * changes. playVod packs the clicked item's fields into a VodProgram and starts
 * BaseVideoViewActivity with it, using the context given at construction.
 */
package app.home.widget.row;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ListRowPresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.tv.core.presenter.BaseRowPresenter;
import app.download.DisplayUtils;

import com.ev.player.model.VodProgram;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v10.rh.tv.R;

public class VodRowPresenter extends BaseRowPresenter {

    public Context mContext;

    public VodRowPresenter(Context context) {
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

        setItemClickedListener(new VodClickListener(this));
        // The selection listener gets this exact holder so it can map a selected child view back
        // to its item in this row's grid.
        listRowHolder.getGridView().setOnChildSelectedListener(new ItemSelectedListener(this, listRowHolder));
    }

    public void playVod(String language, int sid, String onlineUrl, String mName, String pwd) {
        VodProgram program = new VodProgram();
        program.setLanguage(language);
        // sid is turned into text by string concatenation, so 42 becomes "42".
        program.setSid(sid + "");
        program.setLogo(onlineUrl);
        program.setName(mName);
        program.setIsdspwd(pwd);
        // from is fixed to "0", as is the isAuto extra below, for every launch from these rows.
        program.setFrom("0");

        Intent intent = new Intent(mContext, BaseVideoViewActivity.class);
        intent.putExtra("intent_param1", program);
        intent.putExtra("isAuto", "0");
        mContext.startActivity(intent);
    }

}
