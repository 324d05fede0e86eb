/*
 * Runnable that puts one tab's page JSON into the content fragment and hides the loading
 * animation. It touches views, so it must run on the UI thread.
 */
package app.tv.core.home;

import android.view.View;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;

/**
 * Shows a tab's recommendation page in the content fragment.
 */
public class JsonLoadRunnable implements Runnable {
    public final NewHomeDynaApiActivity activity;
    public final String json;
    public final int index;

    public JsonLoadRunnable(NewHomeDynaApiActivity activity, String json, int index) {
        this.activity = activity;
        this.json = json;
        this.index = index;
    }

    @Override
    public void run() {
        activity.contentFragment.showPage(json);
        activity.loadingAnim.setVisibility(View.GONE);
    }
}
