package app.player.detail.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.yby.v10.rh.tv.R;

import app.player.detail.control.PlayInfoProvider;
import d.p.a.c.i.b_2;

/**
 * Shows the loading view from the moment a source is set until it plays, stops or fails.
 */
public class LoadingCover extends b_2 {

    public PlayInfoProvider controller;

    public LoadingCover(Context context) {
        super(context);
    }

    public void bindController(PlayInfoProvider controller) {
        this.controller = controller;
    }

    @Override
    public View gb(Context context) {
        return View.inflate(context, R.layout.layout_loading_cover, null);
    }

    @Override
    public void Cc() {
        super.Cc();
        Fl(View.GONE);
    }

    @Override
    public void g(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001:
                Fl(View.VISIBLE);
                break;
            case -99004:
            case -99007:
            case -99009:
                Fl(View.GONE);
                break;
        }
    }

    @Override
    public void e(int eventCode, Bundle bundle) {
    }

    @Override
    public void b(int errorCode, Bundle bundle) {
        Fl(View.GONE);
    }
}
