/*
 * Stand-in for the playerbase player framework (not served): BaseCover (a receiver with a view on
 * top of the video) under its shrunk names. gb = onCreateCoverView, eY = getCoverLevel, Cl =
 * levelHigh, fY = onCoverAttachedToWindow, Cc = onReceiverBind, ab = onReceiverUnBind, g =
 * onPlayerEvent, e = onReceiverEvent, b = onErrorEvent, d = onProducerData, x = requestRetry,
 * w = requestResume, o = notifyReceiverEvent, Fl = setCoverVisibility, V = getGroupValue,
 * Gb = getPlayerStateGetter.
 */
package d.p.a.c.i;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import d.p.a.c.a.c_2;

public abstract class b_2 {
    public static final int COVER_LEVEL_HIGH = 1 << 6;

    private final Context mContext;
    private final View mCoverView;
    String key;
    o group;
    private BaseVideoView host;

    public b_2(Context context) {
        mContext = context;
        mCoverView = gb(context);
        mCoverView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                fY();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public abstract View gb(Context context);

    public int eY() {
        return 0;
    }

    public int Cl(int level) {
        return COVER_LEVEL_HIGH + level;
    }

    public void fY() {
    }

    public void Cc() {
    }

    public void ab() {
    }

    public abstract void g(int eventCode, Bundle bundle);

    public abstract void e(int eventCode, Bundle bundle);

    public abstract void b(int errorCode, Bundle bundle);

    public void d(String key, Object data) {
    }

    public void x(Bundle bundle) {
        o(c_2.CODE_REQUEST_RETRY, bundle);
    }

    public void w(Bundle bundle) {
        o(c_2.CODE_REQUEST_RESUME, bundle);
    }

    public void requestPause(Bundle bundle) {
        o(c_2.CODE_REQUEST_PAUSE, bundle);
    }

    public void requestSeek(Bundle bundle) {
        o(c_2.CODE_REQUEST_SEEK, bundle);
    }

    public void requestReplay(Bundle bundle) {
        o(c_2.CODE_REQUEST_REPLAY, bundle);
    }

    public void o(int eventCode, Bundle bundle) {
        if (host != null) {
            host.dispatchReceiverEvent(this, eventCode, bundle);
        }
    }

    public void Fl(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    public GroupValue V() {
        return group.V();
    }

    public n_2 Gb() {
        return host == null ? null : host.getPlayerStateGetter();
    }

    public Context getContext() {
        return mContext;
    }

    public View getView() {
        return mCoverView;
    }

    public String getKey() {
        return key;
    }

    public void bindHost(BaseVideoView videoView) {
        host = videoView;
    }
}
