/*
 * Handles a click in the speed-plan list. The plan at that position is saved by its speedindex
 * under default_plan_speed and applied via applyPlan. The plan is then shown in the speed label
 * and the adapter highlight, recorded as speedIndex, and the list is hidden.
 */
package app.home.update;

import android.view.View;

import com.calvemex.android.activity.SettingActivity;
import com.calvemex.android.model.BTParameter;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import app.util2.PrefsUtil;

// 选择加速方案：保存方案编号并应用到 P2P 内核，然后收起列表
public class SpeedItemListener extends SimpleOnItemListener {
    public final SettingActivity activity;

    public SpeedItemListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        BTParameter.DlcnfDTO plan = activity.speedAdapter.getItem(position);
        // The stored value is the plan's own speedindex, not the list position kept in speedIndex.
        PrefsUtil.putPref(SettingActivity.getContext(activity), "default_plan_speed", plan.getSpeedindex());
        activity.applyPlan(plan);
        activity.tv_vod_speed.setText(plan.getSpeedtype());
        activity.speedAdapter.setSelectedIndex(position);
        activity.speedAdapter.notifyDataSetChanged();
        activity.speedIndex = position;
        parent.setVisibility(View.GONE);
    }
}
