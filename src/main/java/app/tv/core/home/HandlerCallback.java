/*
 * Main-looper Handler through which the home activity's messages return to the UI thread, where
 * they act on the activity's views and page loading.
 */
package app.tv.core.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;

import app.remote.AppConfig;

/**
 * The home's messages: 11 focus back to the tab row, 18 a cached page is on screen (loading
 * hidden), 101 load the page of the tab id in obj.
 */
public class HandlerCallback extends Handler {
    public final NewHomeDynaApiActivity activity;

    public HandlerCallback(NewHomeDynaApiActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 11:
                // The flag is set before focus goes back to the tabs, so code that reads
                // liveFullscreen sees true from then on.
                AppConfig.liveFullscreen = true;
                activity.goFirst();
                break;
            case 18:
                activity.loadingAnim.setVisibility(View.GONE);
                break;
            case 101:
                // obj must be an Integer tab id: another type throws ClassCastException and null
                // throws NullPointerException. The page always loads from AppConfig.defaultHost.
                activity.loadHomeJson(AppConfig.defaultHost, (Integer) msg.obj);
                break;
            default:
                break;
        }
    }
}
