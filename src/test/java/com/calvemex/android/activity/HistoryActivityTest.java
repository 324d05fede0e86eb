/*
 * Checks HistoryActivity's list of played titles. It covers row text, opening a title, deleting by
 * long press, the pause in clicks after a delete, clearing everything, and the empty tip. The
 * history table is cleared before each test.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private DatabaseManager store;

    @Before
    public void setUp() {
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder());
        store = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        store.deleteAll(Model_history.class);
    }

    @Test
    public void playedTitlesListOpenToResumeDeleteAndClear() throws Exception {
        PlayedTitles.play("101", "First", "0", 65000);
        PlayedTitles.play("102", "Second", "2", 3725000);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        assertEquals(2, activity.historyView.getAdapter().getCount());
        View row = activity.historyView.getAdapter().getView(0, null, activity.historyView);
        // The row is numbered from 1 and wraps the name in 《》. Stored episode 2 shows as 第3集, one
        // more than the stored value, and 3725000 ms shows as 01:02:05, with two spaces before the
        // time.
        assertEquals("1. 《Second》 观看到 第3集  01:02:05",
                ((TextView) row.findViewById(R.id.history_item_content)).getText().toString());
        assertEquals(View.GONE, activity.ll_vEmptyLay.getVisibility());

        // Position 1 is the older title, sid 101, and opening it leaves its saved 65000 ms
        // position in place.
        activity.historyView.performItemClick(row, 1, 0);
        VodProgram opened = PlayedTitles.opened(activity, "1");
        assertEquals("101", opened.getSid());
        assertEquals(65000, store.findHistory(opened.getSid()).getPlayPos());

        // Here a long press deletes at once, with no popup.
        activity.historyView.getOnItemLongClickListener().onItemLongClick(activity.historyView, row, 0, 0);
        assertNull(store.findHistory("102"));
        assertEquals(1, activity.historyView.getAdapter().getCount());
        // After a delete the list stops taking clicks. idleFor advances the paused main-looper
        // clock by 2 s, after which it takes clicks again.
        assertFalse(activity.historyView.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.historyView.isClickable());

        // The clear button empties both the history table and the adapter.
        activity.clearButton.performClick();
        assertTrue(store.queryHistory().isEmpty());
        assertEquals(0, activity.historyView.getAdapter().getCount());
    }

    @Test
    public void noHistoryShowsTheEmptyTip() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.ll_vEmptyLay.getVisibility());
        assertEquals(0, activity.historyView.getAdapter().getCount());
    }
}
