/*
 * Drives MyPlayerActivity under Robolectric against a StandInServer. Each test fills
 * MyApplication's category and program lists from the server's /tvlist reply, starts the activity
 * with an intent, then sends keys, list clicks and broadcasts and checks the fields the activity
 * exposes. The idle helper alternates main-looper time with real sleeps, so replies from
 * background network threads can land, and it fails if its condition is not met within 15 seconds.
 * setUp resets the static player state that tests read, and tearDown closes whichever controller
 * is still held.
 */
package com.live.palyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;
import com.veldavia.http.model.EncryptUrlModel;

import app.player.ui.ControlOverlay;
import app.player.ui.IjkPlayerWrapper;
import app.remote.AppConfig;
import app.util2.PrefStore;
import app.util2.PrefsUtil;

import backend.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The live player as the home's live tab opens it: lists in MyApplication, extras ids, classify and
 * channelIndex, channels and streams from the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPlayerActivityTest {
    /**
     * A fresh server is started for every test, and every URL the tests build begins with its
     * baseUrl.
     */
    private StandInServer server;
    /**
     * Each call to open reassigns this, so tearDown closes only the most recently opened activity;
     * a test that closes it itself must null it out.
     */
    private ActivityController<MyPlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // EPG requests go to the local server; one test repoints this at a path with no data to
        // see the empty case.
        AppConfig.epg_list = server.baseUrl() + "/epg";
        // These statics live on past a single test in the same JVM, so they are reset here; later
        // asserts expect isTimeShift false and playDuration counting from 0.
        MyPlayerActivity.currentChannelId = "";
        MyPlayerActivity.isTimeShift = false;
        MyApplication.playDuration = 0L;
        // Most tests store true; the first-run tips test stores false before opening and then
        // expects firstTipLayout shown.
        PrefsUtil.putPref(RuntimeEnvironment.getApplication(), "firstRun", true);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Fills the lists the way the home's live data loader does, then starts the screen. */
    private MyPlayerActivity open(int classify, int channelId) throws Exception {
        // This is a synchronous call on the test thread, so the server must already be running
        // when open is called.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/tvlist").build()).execute().body().string();
        JSONArray sections = new JSONObject(body).getJSONArray("data");
        MyApplication app = MyApplication.getInstance();
        app.classifyList = new ArrayList<>();
        app.liveProgramList = new ArrayList<>();
        // Index 0 is a favourites entry with id 0, and server sections follow with ids from 1, so
        // the first section is classify 1 and the second is classify 2; that gives the panel its 3
        // categories.
        app.classifyList.add(new Model_Classify(0, "Favourites", ""));
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);
            app.classifyList.add(new Model_Classify(i + 1, section.getString("classify"), ""));
            JSONArray list = section.getJSONArray("list");
            for (int j = 0; j < list.length(); j++) {
                JSONObject item = list.getJSONObject(j);
                ArrayList<EncryptUrlModel> urls = new ArrayList<>();
                // An item's "url" is itself a JSON array held as a string. Every key/value pair of
                // every object in it becomes one EncryptUrlModel, in the order keys() yields them.
                JSONArray lines = new JSONArray(item.getString("url"));
                for (int k = 0; k < lines.length(); k++) {
                    for (Iterator<String> keys = lines.getJSONObject(k).keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        urls.add(new EncryptUrlModel(key, lines.getJSONObject(k).getString(key)));
                    }
                }
                // The program's classify id i + 1 matches the entry added above, and its default
                // path is the first url, so an item with an empty url array throws here.
                app.liveProgramList.add(new Model_LiveProgram(i + 1, item.getString("dname"), "1", "", item.getString("id"), 0, 0, "",
                        item.getString("order"), item.getInt("timeshift"), 0, item.getString("timeshifturl"), urls.get(0).getPath(), urls, "1"));
                // Every channel id from all sections, in server order, is passed on as the "ids"
                // extra.
                ids.add(item.getString("id"));
            }
        }
        // channelIndex carries a channel id such as 1001, not a list position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPlayerActivity.class)
                .putStringArrayListExtra("ids", ids).putExtra("classify", classify).putExtra("channelIndex", channelId);
        controller = Robolectric.buildActivity(MyPlayerActivity.class, intent).setup();
        MyPlayerActivity activity = controller.get();
        // open returns only after the activity has built its program adapter and picked a playUrl,
        // both of which may follow background loads.
        idle(() -> activity.programAdapter != null && activity.playUrl != null);
        return activity;
    }

    /**
     * Each round advances the main looper by 50 ms of virtual time, then sleeps 20 ms of real time
     * so network threads can post their results. After 15 s of wall time the condition is asserted
     * once more, so a success that arrives late still passes.
     */
    private static void idle(BooleanSupplier until) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !until.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("condition not reached", until.getAsBoolean());
    }

    /**
     * For example, stream("1001") gives baseUrl + "/stream/1001.m3u8", the address tests compare
     * with activity.playUrl.
     */
    private String stream(String id) {
        return server.baseUrl() + "/stream/" + id + ".m3u8";
    }

    /**
     * Calls onKeyDown directly, without going through the view tree, then runs only the tasks that
     * are due now; work on a delay needs idleFor.
     */
    private static void key(MyPlayerActivity activity, int code) {
        activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheChosenChannelAndFailsOverToTheNextUrl() throws Exception {
        MyPlayerActivity activity = open(1, 1001);
        assertEquals(stream("1001"), activity.playUrl);
        assertEquals(stream("1001"), activity.exoPlayer.getCurrentMediaItem().playbackProperties.uri.toString());
        // Waits until playDuration holds exactly 12 * 600 * 1000 ms and the loading layout is
        // gone.
        idle(() -> MyApplication.playDuration == 12 * 600 * 1000L && activity.vodLoadLayout.getVisibility() == View.GONE);
        // The first activity is closed by hand because the next open replaces controller, so
        // tearDown closes only the second one.
        controller.pause().stop().destroy();

        MyPlayerActivity other = open(2, 2002);
        idle(() -> other.playUrl.equals(server.baseUrl() + "/stream/2002.ts"));
        assertEquals("tvbus://127.0.0.1:18080/2002", other.currentUrl);
        idle(() -> other.bufferPromptText.getText().toString().endsWith("kbs"));
    }

    @Test
    public void upDownAndNumbersSwitchTheChannel() throws Exception {
        MyPlayerActivity activity = open(1, 1001);
        // Down shows order "2" at once and moves to 1002. Section 1 has two channels, so a second
        // down wraps back to 1001.
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("2", activity.channelOrderText.getText().toString());
        idle(() -> stream("1002").equals(activity.playUrl));
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        idle(() -> stream("1001").equals(activity.playUrl));

        // A digit key switches only after a delay, hence the 3 s of looper time: "2" picks 1002
        // from 1001.
        key(activity, KeyEvent.KEYCODE_2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stream("1002"), activity.playUrl);
        // "9" matches no channel, so noChannelText is shown and playback stays on 1002.
        key(activity, KeyEvent.KEYCODE_9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.noChannelText.getVisibility());
        assertEquals(stream("1002"), activity.playUrl);
    }

    @Test
    public void channelPanelListsCategoriesAndLongPressTogglesAFavourite() throws Exception {
        MyPlayerActivity activity = open(1, 1001);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, activity.channelListLayout.getVisibility());
        // Three categories (favourites plus the two server sections) and the two channels of the
        // playing section.
        assertEquals(3, activity.leftMenuList.getAdapter().getCount());
        assertEquals(2, activity.rightProgramList.getAdapter().getCount());

        // Position 2 is the second server section; its title carries the name and the counts the
        // activity formats.
        activity.leftMenuList.performItemClick(null, 2, 2);
        assertEquals("Sports(0/3)", activity.titleText.getText().toString());
        // A long press on row 0 (2001) adds it both to favouritePrograms and to programsByClassify
        // index 0, the favourites category; a second long press on the same row removes it from
        // the stored collection and from that list.
        activity.rightProgramList.getOnItemLongClickListener().onItemLongClick(activity.rightProgramList, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2001", activity.favoritePrograms.get(0).getId());
        assertEquals(1, activity.programsByClassify.get(0).size());
        activity.rightProgramList.getOnItemLongClickListener().onItemLongClick(activity.rightProgramList, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.db.loadCollection().isEmpty());
        assertTrue(activity.programsByClassify.get(0).isEmpty());

        // Clicking row 1 plays 2002 and closes the panel.
        activity.rightProgramList.performItemClick(null, 1, 1);
        assertEquals(View.GONE, activity.channelListLayout.getVisibility());
        assertEquals("2002", activity.currentProgram.getId());
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Running hideListTask directly closes the reopened panel without waiting for its delay.
        activity.hideListTask.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.channelListLayout.getVisibility());
    }

    @Test
    public void channelListMarksThePlayingChannelWhileTheCursorIsElsewhere() throws Exception {
        MyPlayerActivity activity = open(1, 1001);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // The cursor is moved to row 1 while row 0 is the playing channel; that row's order text
        // is then empty.
        activity.programAdapter.setSelectedPosition(1);
        View row = activity.programAdapter.getView(0, null, activity.rightProgramList);
        assertEquals("", ((TextView) row.findViewById(com.yby.v10.rh.tv.R.id.catgory_program_item_order_text)).getText().toString());
    }

    @Test
    public void epgComesFromTheServerIntoTheListAndNowNextTexts() throws Exception {
        MyPlayerActivity activity = open(1, 1001);
        // The server returns three EPG entries for 1001, the third being "Evening News".
        idle(() -> activity.epgAdapter.getCount() == 3);
        assertEquals("Evening News", activity.epgList.get(2).getName());

        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Selecting row 1 loads that channel's EPG, which has a single entry: epg1Text shows it,
        // epg2Text stays empty because there is no next entry, and currentEpgPos is 0.
        activity.rightProgramList.getOnItemSelectedListener().onItemSelected(activity.rightProgramList, null, 1, 1);
        idle(() -> activity.epgAdapter.getCount() == 1);
        assertEquals("00:00  Programme", activity.epg1Text.getText().toString());
        assertEquals("", activity.epg2Text.getText().toString());
        assertEquals(0, activity.currentEpgPos);

        // With the EPG address pointing at a path that has no data, the next fetch empties the
        // adapter and clears epg1Text.
        AppConfig.epg_list = server.baseUrl() + "/no_epg";
        activity.leftMenuList.performItemClick(null, 2, 2);
        activity.rightProgramList.getOnItemSelectedListener().onItemSelected(activity.rightProgramList, null, 0, 0);
        idle(() -> activity.epgAdapter.getCount() == 0);
        assertEquals("", activity.epg1Text.getText().toString());
    }

    /** Starts time-shift from the first EPG entry of the playing channel and waits for its bar. */
    private static ControlOverlay openTimeshiftBar(MyPlayerActivity activity) throws InterruptedException {
        // Needs live playback with a positive playDuration. Centre opens the panel, and clicking
        // EPG row 0 starts time-shift; the wait ends once the bar is visible with a known
        // duration.
        idle(() -> MyApplication.playDuration > 0 && activity.exoPlayer.isPlaying());
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        activity.epgMenuList.performItemClick(null, 0, 0);
        ControlOverlay bar = activity.controlBar;
        idle(() -> bar.getVisibility() == View.VISIBLE && bar.durationMs > 0);
        return bar;
    }

    @Test
    public void timeshiftBarSeeksInMillisecondsPausesAndExitsBackToLive() throws Exception {
        MyPlayerActivity activity = open(2, 2003);
        ControlOverlay bar = openTimeshiftBar(activity);
        // The bar starts at the live position, playDuration.
        assertEquals(MyApplication.playDuration, bar.positionMs);

        // One left press moves positionMs back 60000 ms; for example, a playDuration of 100000
        // becomes 40000. It also sets isTimeShift.
        ControlOverlay.getProgressBar().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        shadowOf(Looper.getMainLooper()).idle();
        long target = MyApplication.playDuration - 60000L;
        assertEquals(target, bar.positionMs);
        assertTrue(MyPlayerActivity.isTimeShift);
        // seekTargetMs is set only once the bar's seek timer has fired, and the player's position
        // must then be within 15 s of the target.
        idle(() -> bar.seekTargetMs == target);
        assertEquals(target, activity.exoPlayer.getCurrentPosition(), 15000);

        idle(() -> activity.exoPlayer.isPlaying());
        // Centre toggles pause: the first press shows iv_play_pause and clears playWhenReady, and
        // the second press hides it again.
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, activity.iv_play_pause.getVisibility());
        assertFalse(activity.exoPlayer.getPlayWhenReady());
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.GONE, activity.iv_play_pause.getVisibility());

        // The first back hides the bar and the second shows a popup; its tv_exit button leaves
        // time-shift, hides the icon and returns to the live m3u8 address.
        activity.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
        activity.onBackPressed();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(com.yby.v10.rh.tv.R.id.tv_exit).performClick();
        assertFalse(MyPlayerActivity.isTimeShift);
        assertEquals(View.GONE, activity.iv_timeshift.getVisibility());
        idle(() -> activity.exoPlayer != null && stream("2003").equals(activity.playUrl));
    }

    @Test
    public void timeshiftBarLeftStopsAtTheStart() throws Exception {
        ControlOverlay bar = openTimeshiftBar(open(2, 2003));
        KeyEvent left = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        // Presses left at most durationMs / 60000 + 1 times and stops once position reaches 0 or
        // below; for example, a 180000 ms duration allows up to 4 presses.
        for (int i = 0; i <= bar.durationMs / 60000L && bar.positionMs > 0; i++) {
            ControlOverlay.getProgressBar().dispatchKeyEvent(left);
        }
        long start = bar.positionMs;
        assertTrue(start <= 0);
        // One more press at the start does not move the position.
        ControlOverlay.getProgressBar().dispatchKeyEvent(left);
        assertEquals(start, bar.positionMs);
        // Cancelled so that a pending seek does not run after the test ends.
        bar.seekTimer.cancel();
    }

    @Test
    public void theTvbusPlayerStartsOncePreparedAndIsMadeAfreshAfterRelease() throws Exception {
        IjkPlayerWrapper wrapper = new IjkPlayerWrapper();
        wrapper.init(0);
        wrapper.setSource(server.baseUrl() + "/stream/2002.ts");
        wrapper.prepare();
        // prepare completes asynchronously, and the wrapper moves to STATE_STARTED itself once the
        // source is prepared.
        idle(() -> wrapper.state == IjkPlayerWrapper.STATE_STARTED);
        assertTrue(wrapper.getPlayer().isPlaying());

        IMediaPlayer released = wrapper.getPlayer();
        wrapper.release();
        wrapper.init(0);
        // After release, init builds a new IMediaPlayer instead of reusing the released one.
        assertNotSame(released, wrapper.getPlayer());
    }

    @Test
    public void statusBufferingClockWatermarkAndFirstRunTips() throws Exception {
        PrefsUtil.putPref(RuntimeEnvironment.getApplication(), "firstRun", false);
        MyPlayerActivity activity = open(1, 1001);
        assertEquals(View.VISIBLE, activity.firstTipLayout.getVisibility());
        // The first down only dismisses the tip, so the channel stays 1001.
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(View.GONE, activity.firstTipLayout.getVisibility());
        assertEquals("1001", activity.currentProgram.getId());

        // No looper run follows here, so the buffer prompt is checked before any posted task runs;
        // it is hidden again once 1002 has loaded.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(View.VISIBLE, activity.bufferPromptText.getVisibility());
        idle(() -> stream("1002").equals(activity.playUrl) && activity.bufferPromptText.getVisibility() == View.GONE);
        // The clock text appears in HH:mm form after its timer has fired.
        idle(() -> activity.rightTopTimeText.getText().toString().matches("\\d\\d:\\d\\d"));
        // After setCounter(activity, 59) the watermark text becomes visible, and it must begin
        // with "MAC:" followed by AppConfig.NetworkInfo.mac.
        MyPlayerActivity.setCounter(activity, 59);
        idle(() -> activity.infoShowTimerText.getVisibility() == View.VISIBLE);
        String watermark = activity.infoShowTimerText.getText().toString();
        assertTrue(watermark, AppConfig.NetworkInfo.mac != null && watermark.startsWith("MAC:" + AppConfig.NetworkInfo.mac));
    }

    @Test
    public void remoteCommandsHomeKeyAndExitSavingThePosition() throws Exception {
        MyPlayerActivity activity = open(1, 1001);
        // An "A1" command with channelid "2" switches by order number to 1002, "A5" stores the
        // playing channel in the collection, and "play" with channelid 2001 switches by channel
        // id.
        activity.sendBroadcast(new Intent("etv.ai.msg").putExtra("type", "A1").putExtra("channelid", "2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stream("1002"), activity.playUrl);
        activity.sendBroadcast(new Intent("etv.ai.msg").putExtra("type", "A5"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1002", activity.db.loadCollection().get(0).getId());
        activity.sendBroadcast(new Intent("etv.ai.msg").putExtra("type", "play").putExtra("channelid", "2001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stream("2001"), activity.playUrl);

        // A close-system-dialogs broadcast whose reason is "homekey" kills the process, which
        // ShadowProcess records.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // "exit" finishes the activity and stores 2001's place: classify id "2" and index "0"
        // within that section.
        activity.sendBroadcast(new Intent("etv.ai.msg").putExtra("type", "exit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("2", new PrefStore(activity).getString("channel_classifyid"));
        assertEquals("0", new PrefStore(activity).getString("channel_index"));
    }

    @Test
    public void stopPausesTheStreamUntilRestartAndDestroyCancelsTheTimers() throws Exception {
        MyPlayerActivity activity = open(1, 1001);
        idle(() -> activity.exoPlayer.isPlaying());
        // stop clears playWhenReady, and restart followed by resume sets it again.
        controller.pause().stop();
        assertFalse(activity.exoPlayer.getPlayWhenReady());
        controller.restart().resume();
        assertTrue(activity.exoPlayer.getPlayWhenReady());

        controller.pause().stop().destroy();
        // Nulled so tearDown does not run the lifecycle a second time.
        controller = null;
        // A cancelled java.util.Timer throws IllegalStateException on schedule, which proves
        // destroy cancelled both timers.
        for (Timer timer : new Timer[] {activity.clockTimer, activity.uptimeTimer}) {
            assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1000));
        }
    }
}
