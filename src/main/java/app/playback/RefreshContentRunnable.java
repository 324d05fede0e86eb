/*
 * Rebuilds the programme list from contentItems with a new adapter, restores the date highlight
 * and hides the loading animation.
 */
package app.playback;

import android.view.View;

import com.jalderen.PlayBackActivity;

import app.playback.adapter.ContentAdapter;

public class RefreshContentRunnable implements Runnable {

    public final PlayBackActivity activity;

    public RefreshContentRunnable(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentAdapter = new ContentAdapter(activity, activity.contentItems);
        activity.contentList.setAdapter(activity.contentAdapter);
        // dateAdapter may still be null, and then only the list and the loading view change.
        if (activity.dateAdapter != null) {
            activity.dateAdapter.setSelected(activity.selectedDateIndex);
        }
        activity.loadingAnim.setVisibility(View.GONE);
    }
}
