/*
 * Dispatches messages on the main looper, so every case runs on the UI thread. Each instance
 * serves exactly one screen, chosen by the constructor used.
 */
package app.newhome.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvemex.android.newhome.NewHomeStarActivity;
import com.calvemex.android.newhome.NewSecondStarActivity;

import app.remote.AppConfig;

/**
 * The home's messages: 11 focus back to the tab row, 18 a cached page is on screen (loading
 * hidden), 101 load the page of the category id in obj. The category screen's messages: 108 load
 * the list of the left id in obj, 109 switch to the left category at arg1.
 */
public class MainHandler extends Handler {
    /**
     * Only the field passed to the constructor is set and the other stays null, so codes for the
     * other screen must never reach this instance.
     */
    public NewHomeStarActivity homeActivity;
    public NewSecondStarActivity secondActivity;

    public MainHandler(NewHomeStarActivity activity) {
        super(Looper.getMainLooper());
        this.homeActivity = activity;
    }

    public MainHandler(NewSecondStarActivity activity) {
        super(Looper.getMainLooper());
        this.secondActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 11:
                homeActivity.onFocusSwitch(1);
                break;
            case 18:
                homeActivity.loadingAnim.setVisibility(View.GONE);
                break;
            case 101:
                // obj must be an Integer; any other object makes this cast throw.
                homeActivity.loadRecommendData(AppConfig.defaultHost, (Integer) msg.obj);
                break;
            case 108:
                // Reloads at the screen's currentPage rather than at a page carried in the
                // message.
                secondActivity.loadSecondRightData(secondActivity.currentPage, (Integer) msg.obj, false);
                break;
            case 109:
                secondActivity.selectCategory(msg.arg1);
                break;
            default:
                break;
        }
    }
}
