/*
 * Tests PlayBackActivity, the catch-up browser, and supplies the static helpers that
 * PBMyPlayerActivityTest reuses. useServer points the main and aws catch-up addresses at a
 * StandInServer, open builds the browser with the className and channelName extras, await polls
 * the looper and fails after fifteen seconds, and playerIntent clicks a programme and returns the
 * intent it starts. The tests cover groups, channels, dates and programmes, both content servers
 * refusing, cached groups and dates on a second visit, and a date revisited from memory.
 */
package com.jalderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jalderen.model.ItemModel;
import com.jalderen.player.PBMyPlayerActivity;

import app.remote.AppConfig;
import app.remote.HttpRequest;

import backend.StandInServer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J33: the catch-up browser, opened as the home rows' catch-up tiles open it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        useServer(server);
    }

    @After
    public void tearDown() {
        // Two tests stop the server midway and null this field, so tearDown must not stop it
        // again.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The catch-up addresses as the config sets them, pointing at the stand-in backend.
     */
    public static void useServer(StandInServer server) {
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        AppConfig.pb_left = server.baseUrl() + "/pb/left/";
        AppConfig.pb_left_aws = server.baseUrl() + "/pb_aws/left/";
        AppConfig.pb_date = server.baseUrl() + "/pb/date/";
        AppConfig.pb_date_aws = server.baseUrl() + "/pb_aws/date/";
        AppConfig.pbContentUrl = server.baseUrl() + "/pb/content/";
        AppConfig.pbContentAwsUrl = server.baseUrl() + "/pb_aws/content/";
    }

    /**
     * Starts the browser with the extras of app.home.widget.row.PlaybackClickListener.
     */
    public static PlayBackActivity open(String className, String channelName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayBackActivity.class)
                .putExtra("className", className).putExtra("channelName", channelName);
        return Robolectric.buildActivity(PlayBackActivity.class, intent).setup().get();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each turn moves the looper clock 10 ms and sleeps 10 ms of real time; unlike
        // VodScreen.idleUntil, this fails the test on timeout.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Opens the tile's group, waits for its first channel's programmes and clicks programme
     * index: the intent that starts the player.
     */
    public static Intent playerIntent(String className, String channelName, int index) throws InterruptedException {
        PlayBackActivity browser = open(className, channelName);
        // The wait needs more than index rows, so the click below always hits a loaded row.
        await(() -> browser.contentList.getAdapter() != null && browser.contentList.getAdapter().getCount() > index);
        click(browser.contentList, index);
        return shadowOf(browser).getNextStartedActivity();
    }

    public static void click(ListView list, int index) {
        // performItemClick needs a row view, so one is built from the adapter with no view to
        // reuse; the index is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    @Test
    public void groupsChannelsDatesAndProgrammesThenAProgrammeOpensThePlayer() throws Exception {
        PlayBackActivity browser = open("Sports", "Stand-in Sports");
        await(() -> browser.contentList.getAdapter() != null && browser.contentList.getAdapter().getCount() > 0);

        // Sports shows two groups in the main menu, the tile's channel first, three dates and the
        // programmes of the selected date.
        assertEquals(2, browser.mainMenuList.getAdapter().getCount());
        assertEquals("Stand-in Sports", browser.currentChannels.get(0).getName());
        assertEquals(3, browser.dateGrid.getAdapter().getCount());
        assertEquals("Match Highlights", browser.contentItems.get(0).getName());

        click(browser.contentList, 1);
        // Programme 1 starts PBMyPlayerActivity with its name and index, channel rid 2001 and the
        // whole two-item list.
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(PBMyPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Late Sports", intent.getStringExtra("programName"));
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals("2001", intent.getStringExtra("now_rid"));
        assertEquals(2, ((List<?>) intent.getSerializableExtra("videolist")).size());
        // mDate is a string that must contain the third date in dateList.
        assertTrue(intent.getStringExtra("mDate").contains(browser.dateList.get(2).getDate()));
    }

    @Test
    public void programmesRefusedByBothServersEndTheLoading() throws Exception {
        // Both the main and the aws content address answer 403, so programme loading fails on
        // both; the wait passes only if the date grid is built and the loading animation still
        // ends up hidden.
        server.routes.put("/denied/", ex -> new StandInServer.Reply(403, "text/plain", "denied"));
        AppConfig.pbContentUrl = AppConfig.pbContentAwsUrl = server.baseUrl() + "/denied/";
        PlayBackActivity browser = open("News", "Stand-in News");
        await(() -> browser.dateGrid.getAdapter() != null && browser.loadingAnim.getVisibility() == View.GONE);
    }

    @Test
    public void aSecondVisitShowsTheCachedGroupsAndDatesWithoutTheServer() throws Exception {
        PlayBackActivity first = open("News", "Stand-in News");
        await(() -> first.contentList.getAdapter() != null && first.contentList.getAdapter().getCount() > 0);
        // The server is stopped after the first visit, so whatever the second visit shows comes
        // from data the first one stored.
        server.stop();
        server = null;

        PlayBackActivity second = open("News", "Stand-in News");
        // The group count is checked right after setup with no wait, so the groups are read from
        // the stored copy without any request.
        assertEquals(2, second.mainMenuList.getAdapter().getCount());
        await(() -> second.dateGrid.getAdapter() != null);
        assertEquals(3, second.dateGrid.getAdapter().getCount());
    }

    @Test
    public void anotherDateLoadsItsProgrammesAndAVisitedDateComesFromMemory() throws Exception {
        PlayBackActivity browser = open("News", "Stand-in News");
        await(() -> browser.contentList.getAdapter() != null && browser.contentList.getAdapter().getCount() > 0);
        String firstUrl = browser.contentItems.get(0).getUrl();

        browser.dateGrid.performItemClick(null, 1, 1);
        await(() -> browser.contentItems.size() > 0 && !browser.contentItems.get(0).getUrl().equals(firstUrl));
        // The first programme of date 1 now carries that date in its URL.
        assertTrue(browser.contentItems.get(0).getUrl().contains(browser.dateList.get(1).getDate()));

        server.stop();
        server = null;
        // With the server gone and only a single idle, date 0 shows its first URL again, so
        // programmes of a date already visited are kept in memory.
        browser.dateGrid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(firstUrl, ((ItemModel.Data) browser.contentList.getAdapter().getItem(0)).getUrl());
    }
}
