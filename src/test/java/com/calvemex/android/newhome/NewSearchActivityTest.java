package com.calvemex.android.newhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calvemex.android.activity.ScreenWait;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.yby.v10.rh.tv.R;

import app.remote.AppConfig;
import app.remote.HttpRequest;

import backend.StandInServer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The letter-typing search screen against the stand-in backend's "search" titles.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        MyApplication.initJni();
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder());
        server = StandInServer.start();
        AppConfig.baseUrl = server.baseUrl() + "/api/cf1";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NewSearchActivity type(Intent intent, String letters) throws InterruptedException {
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        for (char c : letters.toCharArray()) {
            // Each letter's position is its index in the activity's letters list; a letter that is
            // not there gives -1.
            int position = activity.letters.indexOf(String.valueOf(c));
            // The click passes a null view, so only the position reaches the grid's item listener.
            activity.letterGrid.performItemClick(null, position, position);
        }
        // Waits up to 5 s until the adapter has rows or emptyLayout is visible. The return value
        // is not checked; the tests assert afterwards.
        ScreenWait.until(() -> activity.programAdapter.getCount() > 0 || activity.emptyLayout.getVisibility() == View.VISIBLE, 5000);
        return activity;
    }

    @Test
    public void typedLettersBuildTheKeywordAndListTheMatches() throws Exception {
        NewSearchActivity activity = type(new Intent(), "MOVIE");

        assertEquals("MOVIE", activity.keywordText.getText().toString());
        assertEquals(2, activity.programAdapter.getCount());
        assertEquals("Stand-in Movie Two", ((SearchResModel_Speech.ResProgram) activity.programAdapter.getItem(1)).getDisplayName());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());

        // Delete drops the last letter, turning MOVIE into MOVI, and clear empties the results.
        activity.deleteButton.performClick();
        assertEquals("MOVI", activity.keywordText.getText().toString());
        activity.clearButton.performClick();
        assertEquals(0, activity.programAdapter.getCount());
    }

    @Test
    public void noMatchShowsTheEmptyState() throws Exception {
        NewSearchActivity activity = type(new Intent(), "QZ");

        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(0, activity.programAdapter.getCount());
    }

    @Test
    public void resultOfTheGridsCategoryOpensTheDetailPage() throws Exception {
        // The id extra 14 goes into the search; together with S it yields two titles.
        NewSearchActivity activity = type(new Intent().putExtra("id", 14), "S");
        assertEquals(2, activity.programAdapter.getCount());

        // Clicking the second result starts BaseVideoViewActivity with isAuto 0 and a VodProgram
        // built from that result, sid 5003.
        activity.resultGrid.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("0", started.getStringExtra("isAuto"));
        VodProgram program = (VodProgram) started.getSerializableExtra("intent_param1");
        assertEquals("5003", program.getSid());
        assertEquals("Stand-in Movie Two", program.getName());
    }

    @Test
    public void aRecycledCellShowsOnlyItsOwnScore() throws Exception {
        NewSearchActivity activity = type(new Intent(), "V");
        // The first cell is made fresh and then passed back as convertView for position 2, as a
        // ListView does when recycling. Its score layout must be hidden even after binding
        // position 0.
        View cell = activity.programAdapter.getView(0, null, activity.resultGrid);
        // the third match, Stand-in Variety Night, has no score
        activity.programAdapter.getView(2, cell, activity.resultGrid);
        assertEquals(View.GONE, cell.findViewById(R.id.program_score_layout).getVisibility());
    }
}
