/*
 * Rebuilds the popup's programme adapter from itemList and restores the date highlight; it touches
 * views, so it must run on the UI thread.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;

import app.playback.adapter.ContentAdapter;

/**
 * Shows the programmes of the chosen date in the popup.
 */
public class RefreshItemsRunnable implements Runnable {

    public final PBMyPlayerActivity activity;

    public RefreshItemsRunnable(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A fresh adapter each run, so later changes to itemList show only after another run.
        activity.itemAdapter = new ContentAdapter(activity, activity.itemList);
        activity.itemListView.setAdapter(activity.itemAdapter);
        // dateAdapter may not exist yet; the highlight is then skipped.
        if (activity.dateAdapter != null) {
            activity.dateAdapter.setSelected(activity.selectedDateIndex);
        }
    }
}
