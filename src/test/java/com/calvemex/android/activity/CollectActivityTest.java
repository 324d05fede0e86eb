/*
 * Checks CollectActivity, a RecyclerView list of favourites. It covers newest-first order, opening
 * by click, and long presses that delete titles until the empty tip appears. The store is cleared
 * before each test and seeded before the activity is built.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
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
public class CollectActivityTest {
    private DatabaseManager store;

    @Before
    public void setUp() {
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder());
        store = DatabaseManager.getFavoriteStore(RuntimeEnvironment.getApplication());
        store.deleteAll(VodProgram.class);
    }

    private View tile(CollectActivity activity, int position) {
        // RecyclerView binds holders only during layout, which runs when the main looper is idled;
        // without it findViewHolderForAdapterPosition returns null and itemView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void favouritesShowNewestFirstOpenAndDeleteToTheEmptyTip() {
        store.addFavorite(new VodProgram("201", "First", "http://127.0.0.1:18080/img/201.jpg", "13", ""));
        store.addFavorite(new VodProgram("202", "Second", "http://127.0.0.1:18080/img/202.jpg", "14", ""));
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();

        assertEquals(2, activity.adapter.getItems().size());
        assertEquals("Second", activity.adapter.getItems().get(0).getName());
        assertEquals(View.GONE, activity.ll_vEmptyLay.getVisibility());

        // Position 1 holds the older title, so the click opens sid 201.
        tile(activity, 1).performClick();
        assertEquals("201", PlayedTitles.opened(activity, "0").getSid());

        // Each long press deletes the title at position 0 with no confirm step. The first press
        // removes Second, First moves up, and the second press removes it. tile() idles again so
        // the second press finds the rebound holder.
        tile(activity, 0).performLongClick();
        tile(activity, 0).performLongClick();
        assertTrue(store.queryAll(VodProgram.class).isEmpty());
        assertEquals(View.VISIBLE, activity.ll_vEmptyLay.getVisibility());
        assertEquals(activity.getString(R.string.home_collect_empty), activity.tv_collect_null.getText().toString());
    }
}
