/*
 * Touches the fragment and the loading view directly, so run must be called on the UI thread;
 * ContentRequestCallback calls it synchronously with the fresh body.
 */
package app.newhome.handlers;

import android.view.View;

import com.calvemex.android.newhome.NewHomeStarActivity;

/**
 * Shows a tab's recommendation page in the content fragment and makes it the current category.
 */
public class PageLoadRunnable implements Runnable {
    public final NewHomeStarActivity activity;
    public final String json;
    public final int id;

    public PageLoadRunnable(NewHomeStarActivity activity, String json, int id) {
        this.activity = activity;
        this.json = json;
        this.id = id;
    }

    @Override
    public void run() {
        // The id is recorded before the page is drawn, so currentCategoryId already names this tab
        // while showPage runs.
        activity.currentCategoryId = id;
        activity.contentFragment.showPage(json);
        activity.loadingAnim.setVisibility(View.GONE);
    }
}
