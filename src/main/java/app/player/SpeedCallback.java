package app.player;

import android.os.Message;

import com.lzy.okgo.callback.StringCallback;
import com.jalderen.player.PBMyPlayerActivity;
import com.yby.v10.rh.tv.R;

public class SpeedCallback extends StringCallback {

    public final SpeedCheckTask outer;

    public SpeedCallback(SpeedCheckTask outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String t, okhttp3.Call call, okhttp3.Response response) {
        PBMyPlayerActivity.setChannelXml(outer.this$0, t);
        PBMyPlayerActivity.getTvInfo(outer.this$0).setText(t);
        // Element 1 of the parsed config is divided by 8 and truncated, so 1000 becomes "125" plus
        // the kbs string. Message 8 shows it in the buffer prompts.
        String container = (int) (PBMyPlayerActivity.invokeParseCacheConfig(outer.this$0,
                PBMyPlayerActivity.getChannelXml(outer.this$0))[1] / 8) + outer.this$0.getString(R.string.kbs);
        Message msg = new Message();
        msg.what = 8;
        msg.obj = container;
        PBMyPlayerActivity.getControlHandler(outer.this$0).sendMessage(msg);
    }
}
