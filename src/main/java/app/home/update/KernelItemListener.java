/*
 * Handles a click in the player-kernel list. The position is saved under default_plan_id and
 * applied through applyDefaultPlan. The choice is then shown in the kernel label, the adapter
 * highlight and kernelIndex, and the list is hidden.
 */
package app.home.update;

import android.view.View;

import com.calvemex.android.activity.SettingActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import app.util2.PrefsUtil;

// 选择播放内核：保存并立即应用，然后收起列表
public class KernelItemListener extends SimpleOnItemListener {
    public final SettingActivity activity;

    public KernelItemListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        PrefsUtil.putPref(SettingActivity.getContext(activity), "default_plan_id", position);
        activity.applyDefaultPlan();
        activity.tv_vod_player.setText(activity.list.get(position).getSpeedtype());
        activity.kernelAdapter.setSelectedIndex(position);
        activity.kernelAdapter.notifyDataSetChanged();
        activity.kernelIndex = position;
        // Hiding the parent list closes the picker once a choice is made.
        parent.setVisibility(View.GONE);
    }
}
