/*
 * Tests PBMyPlayerActivity, the catch-up player, started with the intent a programme click in the
 * browser produces. Each test has its own StandInServer and SliceServer, with the catch-up
 * addresses pointed at the former. play builds the player from PlayBackActivityTest.playerIntent,
 * and awaitPlaying waits until the wanted index is current, aPlayer reports state 4 and the load
 * animation is gone. Tests cover HTTP and slice-server sources, pause and seek keys, previous and
 * next, the move to the next programme at the end, the date popup, back handling, the system
 * player and a relative seek.
 */
package com.jalderen.player;

import static com.jalderen.PlayBackActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.jalderen.PlayBackActivityTest;

import app.player.PlaybackController;

import backend.SliceServer;
import backend.StandInServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * J34: the catch-up player, started by a programme click in the catch-up browser.
 */
@RunWith(RobolectricTestRunner.class)
public class PBMyPlayerActivityTest {
    private StandInServer server;
    private SliceServer slice;
    private PBMyPlayerActivity player;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        slice = SliceServer.start();
        PlayBackActivityTest.useServer(server);
    }

    @After
    public void tearDown() {
        slice.stop();
        server.stop();
        // exit is called only when a player was built; a test that failed before the assignment
        // leaves the field null.
        if (player != null) {
            player.exit();
        }
    }

    private void play(String className, String channelName, int index) throws Exception {
        player = Robolectric.buildActivity(PBMyPlayerActivity.class,
                PlayBackActivityTest.playerIntent(className, channelName, index)).setup().get();
        awaitPlaying(index);
    }

    private void awaitPlaying(int index) throws Exception {
        // Runs tasks posted during setup first, then waits for the wanted index, state 4 (the
        // state seen again after resuming) and a hidden load animation.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> player.currentIndex == index && player.aPlayer.getState() == 4
                && player.vodLoadAnim.getVisibility() == View.GONE);
    }

    /**
     * Only a down event is sent, so the behaviour under test has to happen on key down; the idle
     * runs anything it posts.
     */
    private void key(View view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anHttpProgrammePlays() throws Exception {
        play("News", "Stand-in News", 0);

        // An HTTP programme plays from the server's /pb_stream path for channel 1001, and the
        // control bar takes its 60000 ms total from the player.
        assertTrue(player.playUrl.startsWith(server.baseUrl() + "/pb_stream/1001_"));
        assertEquals("Morning News-Morning News", player.videoNameText.getText().toString());
        assertEquals(60000, player.controlBar.mTotalTime);
    }

    @Test
    public void aNonHttpProgrammePlaysThroughTheLocalSliceServer() throws Exception {
        play("Sports", "Stand-in Sports", 0);

        String channel = player.currentVideo.getChannelId();
        // A non-HTTP programme plays from the local port 9906 under its channel id, and the slice
        // server has recorded the server's host and port as the source for that channel.
        assertEquals("http://127.0.0.1:9906/" + channel, player.playUrl);
        assertEquals("127.0.0.1:" + server.port, slice.channels.get(channel));
        assertEquals(60000, player.controlBar.mTotalTime);
    }

    @Test
    public void okPausesAndResumes() throws Exception {
        play("News", "Stand-in News", 0);

        key(player.surfaceView, KeyEvent.KEYCODE_DPAD_CENTER);
        // The first centre press moves the state from 4 to 3 and shows the big pause layout; the
        // second returns it to 4 and hides the layout.
        assertEquals(3, player.aPlayer.getState());
        assertEquals(View.VISIBLE, player.bigPauseLayout.getVisibility());

        key(player.surfaceView, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(4, player.aPlayer.getState());
        assertEquals(View.GONE, player.bigPauseLayout.getVisibility());
    }

    @Test
    public void rightOnTheProgressBarSeeksFifteenSeconds() throws Exception {
        play("News", "Stand-in News", 0);
        // Left on the surface opens the control bar; right on its seek bar then moves playback at
        // least 15000 ms, which is awaited because the seek runs asynchronously.
        key(player.surfaceView, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(View.VISIBLE, player.controlBar.getVisibility());

        key(player.controlBar.progressSeekBar, KeyEvent.KEYCODE_DPAD_RIGHT);
        await(() -> player.aPlayer.getPosition() >= 15000 && player.aPlayer.getState() == 4);
    }

    @Test
    public void previousAndNextWalkTheListAndTheEndPlaysTheNext() throws Exception {
        play("News", "Stand-in News", 1);

        player.findViewById(com.yby.v10.rh.tv.R.id.foward_previous).performClick();
        awaitPlaying(0);
        assertEquals("Morning News", player.currentVideo.getName());

        // At index 0, previous only shows the isfirst toast and leaves currentIndex unchanged.
        player.findViewById(com.yby.v10.rh.tv.R.id.foward_previous).performClick();
        assertEquals(player.getString(com.yby.v10.rh.tv.R.string.isfirst), ShadowToast.getTextOfLatestToast());
        assertEquals(0, player.currentIndex);

        player.findViewById(com.yby.v10.rh.tv.R.id.foward_next).performClick();
        awaitPlaying(1);

        // Moving the clock 61 seconds runs past the end of the 60000 ms programme, after which the
        // player moves on to index 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        awaitPlaying(2);
        assertEquals("Evening News", player.currentVideo.getName());
    }

    @Test
    public void theDatePopupSwitchesTheProgrammeList() throws Exception {
        play("News", "Stand-in News", 0);
        key(player.surfaceView, KeyEvent.KEYCODE_MENU);
        // Menu opens the popup with the three dates of the intent.
        assertEquals(3, player.dateGrid.getAdapter().getCount());

        player.dateGrid.performItemClick(null, 1, 1);
        String date = player.dateModels.get(1).getDate();
        // Picking date 1 fills itemList with that date's three programmes and shows them through
        // itemAdapter.
        await(() -> player.itemListView.getAdapter() == player.itemAdapter && player.itemList.size() == 3
                && player.itemList.get(0).getUrl().contains(date));

        PlayBackActivityTest.click(player.itemListView, 2);
        awaitPlaying(2);
        // Programme 2 of the new date plays with a URL built from channel 1001, the date and 1900,
        // and the popup closes.
        assertTrue(player.currentVideo.getUrl().contains("1001_" + date + "_1900"));
        assertFalse(player.popupDialog.popupWindow.isShowing());
    }

    @Test
    public void backClosesTheBarThenTwoPressesExit() throws Exception {
        play("News", "Stand-in News", 0);
        key(player.surfaceView, KeyEvent.KEYCODE_DPAD_LEFT);

        // The first back only hides the open control bar; the second shows the back_txt1 toast;
        // only the third finishes the activity.
        player.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, player.controlBar.getVisibility());

        player.onBackPressed();
        assertEquals(player.getString(com.yby.v10.rh.tv.R.string.back_txt1), ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());

        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void theSystemPlayerStartsOnceItIsPrepared() throws Exception {
        // The model is set before the activity is created, and this test then checks mMediaPlayer
        // instead of aPlayer.
        ShadowBuild.setModel("F1");
        // Every source reports 60000 ms and prepares with no delay, and calls in the wrong state
        // act as on a real player instead of being ignored.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        player = Robolectric.buildActivity(PBMyPlayerActivity.class,
                PlayBackActivityTest.playerIntent("News", "Stand-in News", 0)).setup().get();
        await(() -> player.controlBar.mTotalTime == 60000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mMediaPlayer.isPlaying());

        player.findViewById(com.yby.v10.rh.tv.R.id.foward_next).performClick();
        // After next, the test waits until the MediaPlayer's source is the second programme's URL,
        // then idles so the prepared callback can start it.
        await(() -> player.currentIndex == 1
                && DataSource.toDataSource(player.currentVideo.getUrl()).equals(shadowOf(player.mMediaPlayer).getDataSource()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mMediaPlayer.isPlaying());
    }

    @Test
    public void aRelativeSeekMovesTheIjkPlayer() throws Exception {
        play("News", "Stand-in News", 0);
        // A separate IjkMediaPlayer is prepared on the same URL, so the controller's seek can be
        // checked on its own.
        IjkMediaPlayer ijk = new IjkMediaPlayer();
        ijk.setDataSource(player.playUrl);
        ijk.prepareAsync();
        await(() -> ijk.prepared);
        // A relative seek of 15000 from position 0 must land exactly on 15000.
        new PlaybackController(player, player.mContainer, ijk, player.surfaceView, player.topPanel, player.tvOrPad).seekBy(15000, false);
        assertEquals(15000, ijk.getCurrentPosition());
    }

    @Test
    public void theMenuWithoutDatesStillListsTheProgrammes() throws Exception {
        player = Robolectric.buildActivity(PBMyPlayerActivity.class,
                PlayBackActivityTest.playerIntent("News", "Stand-in News", 0).putExtra("mDate", "[]")).setup().get();
        awaitPlaying(0);
        key(player.surfaceView, KeyEvent.KEYCODE_MENU);
        assertEquals(3, player.itemListView.getAdapter().getCount());
    }
}
