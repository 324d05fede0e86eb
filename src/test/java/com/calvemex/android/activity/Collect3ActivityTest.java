/*
 * Checks Collect3Activity, a grid of favourite titles, and its empty tip. It covers the order of
 * tiles, opening a title by click, and deleting one through the confirm popup on long press. Each
 * test clears the favourite store first and builds the activity only after seeding it, so the grid
 * reads exactly the seeded rows.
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
public class Collect3ActivityTest {
    private DatabaseManager store;

    @Before
    public void setUp() {
        // Glide is set up before any activity is built, since tiles load their poster images
        // through it.
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder());
        store = DatabaseManager.getFavoriteStore(RuntimeEnvironment.getApplication());
        store.deleteAll(VodProgram.class);
    }

    @Test
    public void favouritesShowNewestFirstOpenAndDeleteFromThePopup() {
        store.addFavorite(new VodProgram("201", "First", "http://127.0.0.1:18080/img/201.jpg", "13", ""));
        store.addFavorite(new VodProgram("202", "Second", "http://127.0.0.1:18080/img/202.jpg", "14", ""));
        Collect3Activity activity = Robolectric.buildActivity(Collect3Activity.class).setup().get();

        assertEquals(2, activity.favGrid.getAdapter().getCount());
        View tile = activity.favGrid.getAdapter().getView(0, null, activity.favGrid);
        // Second was added last but sits at position 0, so the grid lists the newest favourite
        // first.
        assertEquals("Second", ((TextView) tile.findViewById(R.id.tv_mv_title)).getText().toString());

        activity.favGrid.performItemClick(tile, 0, 0);
        // PlayedTitles.opened reads back what the click launched; the program keeps the sid and
        // name of the clicked favourite.
        VodProgram opened = PlayedTitles.opened(activity, "0");
        assertEquals("202", opened.getSid());
        assertEquals("Second", opened.getName());

        activity.favGrid.getOnItemLongClickListener().onItemLongClick(activity.favGrid, tile, 0, 0);
        // The confirm dialog is a PopupWindow, found as the latest one the application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.dialog_submit).performClick();
        assertNull(store.findFavorite("202"));
        // The same submit click also refreshes the adapter and dismisses the popup.
        assertEquals(1, activity.favGrid.getAdapter().getCount());
        assertFalse(popup.isShowing());
    }

    @Test
    public void noFavouritesShowTheEmptyTip() {
        Collect3Activity activity = Robolectric.buildActivity(Collect3Activity.class).setup().get();
        // With the store empty, the empty layout shows the favourites-empty string.
        assertEquals(View.VISIBLE, activity.ll_vEmptyLay.getVisibility());
        assertEquals(activity.getString(R.string.home_collect_empty), activity.tv_fav_null.getText().toString());
    }
}
