package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
 * The search screen against the stand-in backend's "search" titles.
 */
@RunWith(RobolectricTestRunner.class)
public class Search_OnlineSpeechActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // HTTP and the native library must be set up before the screen sends its first request.
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        MyApplication.initJni();
        // The start-up task's Glide.get runs before the package is known and leaves Glide half set up.
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder());
        server = StandInServer.start();
        AppConfig.baseUrl = server.baseUrl() + "/api/cf1";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The screen searches for the "keyword" extra as soon as it is set up.
     */
    private Search_OnlineSpeechActivity open(String keyword) {
        Intent intent = new Intent().putExtra("keyword", keyword);
        return Robolectric.buildActivity(Search_OnlineSpeechActivity.class, intent).setup().get();
    }

    /**
     * The result of the wait is ignored; the visibility assertions that follow are what fail on a
     * timeout.
     */
    private void awaitShown(View view) throws InterruptedException {
        ScreenWait.until(() -> view.getVisibility() == View.VISIBLE, 5000);
    }

    private VodProgram openedProgram(Search_OnlineSpeechActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), started.getComponent().getClassName());
        // Titles opened from search always carry isAuto "0".
        assertEquals("0", started.getStringExtra("isAuto"));
        return (VodProgram) started.getSerializableExtra("intent_param1");
    }

    @Test
    public void handOffKeywordListsTheMatchesByCategory() throws Exception {
        Search_OnlineSpeechActivity activity = open("stand-in");
        awaitShown(activity.resultLayout);

        // The header echoes the keyword in quotes at its start.
        assertTrue(activity.speech_txt.getText().toString().startsWith("'stand-in'"));
        // cid 13 has no match and cid 30 is not a listed category
        assertEquals(4, activity.listAdapter.getCount());
        assertEquals("电影", activity.class_list.get(0).getName());
        assertEquals(2, activity.gridAdapter.getCount());
        // The page text reads current page over total pages: here the first of two pages for the
        // first category, then 1/1 for the fourth category.
        assertEquals("1/2", activity.tv_page.getText().toString());

        // Calling the listener directly, with position and id 3, selects the fourth category
        // without needing focus or key events.
        activity.listView.getOnItemSelectedListener().onItemSelected(activity.listView, null, 3, 3);
        assertEquals("Stand-in Cartoon", ((SearchResModel_Speech.ResProgram) activity.gridAdapter.getItem(0)).getName());
        assertEquals("1/1", activity.tv_page.getText().toString());
    }

    @Test
    public void gridClickOpensTheTitleInTheDetailPage() throws Exception {
        Search_OnlineSpeechActivity activity = open("movie");
        awaitShown(activity.resultLayout);

        // Position 1 is the second cell of the first page.
        activity.gridView.performItemClick(null, 1, 1);
        VodProgram program = openedProgram(activity);
        assertEquals("5003", program.getSid());
        assertEquals("Stand-in Movie Two", program.getName());
        // The program handed to the player keeps the title's cid.
        assertEquals("14", program.cid);
    }

    @Test
    public void voiceKeywordSearchesAndANumberOpensThatCell() throws Exception {
        Search_OnlineSpeechActivity activity = Robolectric.buildActivity(Search_OnlineSpeechActivity.class).setup().get();
        // The voice broadcast runs the same search as the keyword extra; "etv.ai.pressnum", with
        // num 1 and col 1, then opens that cell of the grid.
        activity.sendBroadcast(new Intent("etv.ai.msg").putExtra("keyword", "午夜的柳枝"));
        awaitShown(activity.resultLayout);
        assertEquals("电视剧", activity.class_list.get(0).getName());

        activity.sendBroadcast(new Intent("etv.ai.pressnum").putExtra("num", 1).putExtra("col", 1));
        // peek leaves the intent in place so openedProgram can still take it.
        ScreenWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 2000);
        assertEquals("5001", openedProgram(activity).getSid());
    }

    @Test
    public void noMatchShowsTheEmptyState() throws Exception {
        Search_OnlineSpeechActivity activity = open("no such title");
        awaitShown(activity.search_nullres);

        // With no matches, the empty view replaces both the results and the loading indicator.
        assertEquals(View.GONE, activity.resultLayout.getVisibility());
        assertEquals(View.GONE, activity.search_loading_online.getVisibility());
    }

    @Test
    public void aRecycledCellShowsOnlyItsOwnScore() throws Exception {
        Search_OnlineSpeechActivity activity = open("stand-in");
        awaitShown(activity.resultLayout);
        // The cell made for the first category's first title is then bound again as the recycled
        // view for a title with no score, so no score left over from the first bind may stay
        // visible.
        View cell = activity.gridAdapter.getView(0, null, activity.gridView);
        // cid 15's one title has no score
        activity.listView.getOnItemSelectedListener().onItemSelected(activity.listView, null, 1, 1);
        activity.gridAdapter.getView(0, cell, activity.gridView);
        assertEquals(View.GONE, cell.findViewById(R.id.program_score_layout).getVisibility());
    }
}
