/*
 * Checks History3Activity's grid of played titles. It covers resume labels, opening a title
 * without losing its saved position, and deleting through the confirm popup. The history table is
 * cleared before the test, and the two titles are played before the activity is built.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.yby.v10.rh.tv.R;

import app.data.local.db.helper.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class History3ActivityTest {

    @Before
    public void setUp() {
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder());
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll(Model_history.class);
    }

    @Test
    public void playedTitlesShowOpenToResumeAndDeleteFromThePopup() throws Exception {
        PlayedTitles.play("101", "First", "0", 65000);
        PlayedTitles.play("102", "Second", "2", 3725000);
        History3Activity activity = Robolectric.buildActivity(History3Activity.class).setup().get();
        DatabaseManager store = DatabaseManager.getInstance(activity);

        assertEquals(2, activity.historyGrid.getAdapter().getCount());
        View tile = activity.historyGrid.getAdapter().getView(0, null, activity.historyGrid);
        assertEquals("Second", ((TextView) tile.findViewById(R.id.tv_mv_title)).getText().toString());
        // The stored episode 2 shows as 第2集, and 3725000 ms shows as 01:02:05 (3725 s is 1 h 2 min
        // 5 s).
        assertEquals("观看至 第2集 01:02:05", ((TextView) tile.findViewById(R.id.tv_play_pos)).getText().toString());

        // Position 1 holds the older title, sid 101.
        activity.historyGrid.performItemClick(tile, 1, 0);
        VodProgram opened = PlayedTitles.opened(activity, "1");
        assertEquals("101", opened.getSid());
        // Opening leaves the stored position of 65000 ms unchanged.
        assertEquals(65000, store.findHistory(opened.getSid()).getPlayPos());

        // Position 0 is passed, so the popup's submit deletes Second, sid 102.
        activity.historyGrid.getOnItemLongClickListener().onItemLongClick(activity.historyGrid, tile, 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.dialog_submit).performClick();
        assertNull(store.findHistory("102"));
        assertEquals(1, activity.historyGrid.getAdapter().getCount());
        assertFalse(popup.isShowing());
    }
}
