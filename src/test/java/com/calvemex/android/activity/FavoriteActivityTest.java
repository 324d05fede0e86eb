/*
 * Checks FavoriteActivity's grid of favourites: tile order, opening by click, and deleting by long
 * press and confirm. It also checks that a recycled tile drops the language label and background
 * its new program lacks. Each test clears the favourite store first.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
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
public class FavoriteActivityTest {
    private DatabaseManager store;

    @Before
    public void setUp() {
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder());
        store = DatabaseManager.getFavoriteStore(RuntimeEnvironment.getApplication());
        store.deleteAll(VodProgram.class);
    }

    @Test
    public void favouritesListOpenAndDeleteByLongPress() {
        store.addFavorite(new VodProgram("201", "First", "http://127.0.0.1:18080/img/201.jpg", "13", ""));
        store.addFavorite(new VodProgram("202", "Second", "http://127.0.0.1:18080/img/202.jpg", "14", ""));
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();

        assertEquals(2, activity.gridView.getAdapter().getCount());
        View tile = activity.gridView.getAdapter().getView(1, null, activity.gridView);
        // Unlike the Collect screens, the older favourite comes first here, so Second is at
        // position 1.
        assertEquals("Second", ((TextView) tile.findViewById(R.id.program_favo_item_name)).getText().toString());

        activity.gridView.performItemClick(tile, 1, 0);
        assertEquals("202", PlayedTitles.opened(activity, null).getSid());

        // The long press passes Second's tile but position 0, and First is the one deleted, so the
        // position alone picks the title.
        activity.gridView.getOnItemLongClickListener().onItemLongClick(activity.gridView, tile, 0, 0);
        // getSubmitButton reaches the confirm button that the long press brought up.
        FavoriteActivity.getSubmitButton(activity).performClick();
        assertNull(store.findFavorite("201"));
        assertNotNull(store.findFavorite("202"));
        assertEquals(1, activity.gridView.getAdapter().getCount());
    }

    @Test
    public void aRecycledTileDropsTheLanguageLabelItsProgramLacks() {
        VodProgram dubbed = new VodProgram("201", "First", "http://127.0.0.1:18080/img/201.jpg", "13", "");
        // Only this program has a language and title type set, so only its tile shows the label.
        dubbed.languagenew = "English";
        dubbed.titletype = "HD";
        store.addFavorite(dubbed);
        store.addFavorite(new VodProgram("202", "Second", "http://127.0.0.1:18080/img/202.jpg", "14", ""));
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();

        View tile = activity.adapter.getView(0, null, activity.gridView);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.program_favo_langandtitle).getVisibility());
        // Binding position 1 into the same view must hide the label and clear the layout_favo_bg
        // background left from position 0.
        activity.adapter.getView(1, tile, activity.gridView);
        assertEquals(View.GONE, tile.findViewById(R.id.program_favo_langandtitle).getVisibility());
        assertNull(tile.findViewById(R.id.layout_favo_bg).getBackground());
    }
}
