/*
 * OkGo string callback for a SpeedCheckTask request. It stores the response body as the activity's
 * channel XML, shows that body in the TV info view, and posts a speed label to the control handler
 * as message 8.
 */
package app.player;

import android.os.Message;

import com.lzy.okgo.callback.StringCallback;
import com.jalderen.player.PBMyPlayerActivity;
import com.yby.v10.rh.tv.R;

public class SpeedCallback extends StringCallback {

    public final SpeedCheckTask task;

    public SpeedCallback(SpeedCheckTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String body, okhttp3.Call call, okhttp3.Response response) {
        PBMyPlayerActivity.setChannelXml(task.activity, body);
        PBMyPlayerActivity.getTvInfo(task.activity).setText(body);
        // Element 1 of the parsed cache config is divided by 8 and truncated to int. For example,
        // 4000 becomes 500, followed by the kbs string resource.
        String speedText = (int) (PBMyPlayerActivity.invokeParseCacheConfig(task.activity,
                PBMyPlayerActivity.getChannelXml(task.activity))[1] / 8) + task.activity.getString(R.string.kbs);
        Message msg = new Message();
        msg.what = 8;
        msg.obj = speedText;
        PBMyPlayerActivity.getControlHandler(task.activity).sendMessage(msg);
    }
}
