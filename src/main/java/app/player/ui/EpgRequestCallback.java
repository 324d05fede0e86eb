package app.player.ui;

import com.live.palyer.MyPlayerActivity;

import app.util2.EpgRequest;
import app.util2.PrefsUtil;

public class EpgRequestCallback implements EpgRequest.EpgCallback {
    public final MyPlayerActivity activity;

    public EpgRequestCallback(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, String tv_id) {
        MyPlayerActivity.getEpgCache(activity).put(tv_id, jsonStr);
        PrefsUtil.putPref(activity, tv_id, jsonStr);
        MyPlayerActivity.getEpgHandler(activity).obtainMessage(4, tv_id).sendToTarget();
    }

    @Override
    public void onFailure(String path, String tv_id, int status) {
        MyPlayerActivity.getEpgHandler(activity).sendEmptyMessage(3);
    }
}
