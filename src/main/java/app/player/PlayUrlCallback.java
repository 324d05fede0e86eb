package app.player;

import android.os.Message;

import com.jalderen.player.PBMyPlayerActivity;

public class PlayUrlCallback extends i.a.a.d.a_2<Object> {

    public final PBMyPlayerActivity activity;
    public final int sourceType;

    public PlayUrlCallback(PBMyPlayerActivity activity, int sourceType) {
        this.activity = activity;
        this.sourceType = sourceType;
    }

    @Override
    public void a(Throwable t, int errno, String strMsg) {
        // A failure is only logged; nothing is played.
        super.a(t, errno, strMsg);
        System.out.println("777777 onFailure  " + strMsg);
    }

    @Override
    public void mc(Object o) {
        super.mc(o);

        PBMyPlayerActivity.setPlayUrl(activity, "http://127.0.0.1:9906/" + PBMyPlayerActivity.getCurrentVideo(activity).getChannelId());
        Message msg = new Message();
        msg.arg1 = sourceType;
        msg.what = 3;
        msg.obj = PBMyPlayerActivity.getPlayUrl(activity);
        PBMyPlayerActivity.getPlayHandler(activity).sendMessage(msg);
    }
}
