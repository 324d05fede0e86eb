/*
 * Checks History2Activity, a RecyclerView of played titles. Titles show newest first, and long
 * presses delete one title each until the empty tip shows. The history table is cleared before the
 * test so only the two played titles exist.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.ev.player.model.Model_history;
import com.yby.v10.rh.tv.R;

import app.data.local.db.helper.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class History2ActivityTest {

    @Before
    public void setUp() {
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder());
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll(Model_history.class);
    }

    @Test
    public void playedTitlesShowAndTheLastDeleteShowsTheEmptyTip() throws Exception {
        // play stores a sid, name, episode and play position in milliseconds: 65000 ms is 1:05 and
        // 3725000 ms is 1:02:05.
        PlayedTitles.play("101", "First", "0", 65000);
        PlayedTitles.play("102", "Second", "2", 3725000);
        History2Activity activity = Robolectric.buildActivity(History2Activity.class).setup().get();

        assertEquals(2, activity.adapter.getItems().size());
        assertEquals("Second", activity.adapter.getItems().get(0).getName());
        // Here the sid comes back as a number, 102.
        assertEquals(102, activity.adapter.getItems().get(0).getSid());

        // Idling lets the RecyclerView lay out so a holder exists at position 0. It is repeated
        // after the first delete so the second press hits the rebound holder, which now shows
        // First.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Both presses were at position 0, so First, sid 101, was the second title removed.
        assertNull(DatabaseManager.getInstance(activity).findHistory("101"));
        assertEquals(View.VISIBLE, activity.ll_vEmptyLay.getVisibility());
        assertEquals(activity.getString(R.string.home_recent_play_empty), activity.tv_his_null.getText().toString());
    }
}
