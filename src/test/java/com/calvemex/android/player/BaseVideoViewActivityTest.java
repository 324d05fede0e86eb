/*
 * Robolectric tests that drive BaseVideoViewActivity against a StandInServer started before each
 * test and stopped after it. Most tests open a title through VodScreen, which builds the activity
 * and advances the main looper until the player starts. They then check the detail text, episode
 * paging, full-screen keys, favourites, history, the keyword popup, the error cover and the
 * routine line through the P2P kernel. Tests that change static state (AppConfig.baseUrl, the
 * network, DLString.serverPort) depend on setUp calling startBackend again, or on their own
 * finally block, to put that state back.
 */
package com.calvemex.android.player;

import static com.calvemex.android.player.VodScreen.idle;
import static com.calvemex.android.player.VodScreen.idleUntil;
import static com.calvemex.android.player.VodScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewRootImpl;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.ev.player.model.VodProgram;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.yby.v10.rh.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.data.local.db.helper.DatabaseManager;
import app.util.CustomPopupWindow;
import app.remote.AppConfig;
import backend.StandInServer;
import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.utils.common.DLString;
import com.kk.taurus.playerbase.render.AspectRatio;

/**
 * The qualifiers give a 960 by 540 dp landscape television configuration, so every test inflates
 * the TV layouts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class BaseVideoViewActivityTest {
    /**
     * A new server per test; the expected media, poster and P2P addresses are all built from its
     * baseUrl and port.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // startBackend also points AppConfig at this server and turns the network back on, which
        // undoes the changes earlier tests made to those globals.
        server = VodScreen.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * RecyclerView binds view holders only during layout, which runs on the main looper, so this
     * waits up to ten seconds for the holder before clicking; if it never appears, the next line
     * throws a NullPointerException.
     */
    private static void clickItem(RecyclerView list, int position) {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Sends a down and an up straight to the activity rather than through the view root, so the
     * activity's own key handling runs whatever view has focus; the 100 ms idle lets work posted
     * by the key run before the caller asserts.
     */
    private static void key(BaseVideoViewActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(100);
    }

    @Test
    public void openingATitleShowsItsDetailAndPlaysTheFastLine() {
        // open returns only once the player has started, so the detail request, both episode
        // adapters and the first play have all finished by the first assertion.
        BaseVideoViewActivity activity = open("5001", "午夜的柳枝");

        assertEquals("午夜的柳枝", activity.video_name.getText().toString());
        assertTrue(activity.video_actors.getText().toString().contains("Lin Qiao"));
        assertTrue(activity.video_introduction.getText().toString().contains("twelve nights"));
        assertEquals("2020-01-31", activity.tv_shijian.getText().toString());
        // Episodes are paged in tens, so the first of the two menu entries covers 01 to 10 and
        // holds ten items; the routine-line test shows the second page holds two.
        assertEquals(2, activity.episodesMenuAdapter.getItemCount());
        assertEquals("01-10", activity.episodesMenuAdapter.getItem(0).getTitle());
        assertEquals(10, activity.episodesAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.fast_source.getVisibility());
        assertEquals(View.VISIBLE, activity.routine_source.getVisibility());
        assertEquals(2, activity.recommendAdapter.getItemCount());
        // Without a line click the fast line plays episode 01 from the server's /media path;
        // startsWith allows anything appended after the file name.
        assertEquals("01", activity.mDataSource.getPlayingPos());
        assertTrue(activity.mDataSource.getData(), activity.mDataSource.getData().startsWith(server.baseUrl() + "/media/5001_1.wav"));
        assertEquals(600000, activity.videoView.getDuration());
    }

    @Test
    public void theArrowKeysTurnTheEpisodePages() {
        // windowFocusChanged(true) is needed because these keys go through ViewRootImpl, which
        // routes them to the focused view, unlike the key helper.
        BaseVideoViewActivity activity = VodScreen.openController("5001", "午夜的柳枝").windowFocusChanged(true).get();
        idleUntil(() -> activity.videoView.getState() == BaseInternalPlayer.STATE_STARTED);
        activity.episodesMenuList.findViewHolderForAdapterPosition(0).itemView.requestFocus();
        ViewRootImpl window = activity.getWindow().getDecorView().getViewRootImpl();
        // With the first menu entry focused, right turns to the second page, whose first episode
        // is "11", and left turns back to "01"; each down and up is followed by an idle so the
        // page change has run before the check.
        for (int keyCode : new int[]{KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT}) {
            window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            idle(100);
            window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            idle(100);
            assertEquals(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? "11" : "01", activity.episodesAdapter.getItem(0).getTitle());
        }
    }

    @Test
    public void fullScreenKeysPauseSeekOpenTheMenuAndGoBack() {
        BaseVideoViewActivity activity = open("5001", "午夜的柳枝");
        // Full screen moves videoView out of layoutVideoView and into the content root; back later
        // reverses this.
        activity.findViewById(R.id.action_full_id).performClick();
        idle(100);
        assertTrue(activity.isFullScreen);
        assertEquals(activity.findViewById(android.R.id.content), activity.videoView.getParent());

        // The centre key pauses; because the player then stays paused, the right key's seek can be
        // checked as exactly 10000 ms past the saved position.
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(BaseInternalPlayer.STATE_PAUSED, activity.videoView.getState());
        assertTrue(activity.isPaused);
        int position = activity.videoView.getCurrentPosition();
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(position + 10000, activity.videoView.getCurrentPosition());

        // Menu shows the key cover's panel; entry 2 of the menu list and option 1 of its option
        // list set a 16:9 aspect ratio and hide the panel again.
        key(activity, KeyEvent.KEYCODE_MENU);
        View cover = activity.keyEventCover.getView();
        assertEquals(View.VISIBLE, cover.findViewById(R.id.key_menu_panel).getVisibility());
        clickItem(cover.findViewById(R.id.key_menu_list), 2);
        clickItem(cover.findViewById(R.id.key_option_list), 1);
        assertEquals(AspectRatio.AspectRatio_16_9, activity.videoView.getAspectRatio());
        assertEquals(View.GONE, cover.findViewById(R.id.key_menu_panel).getVisibility());

        // In full screen, back only leaves full screen and does not finish the activity.
        key(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFullScreen);
        assertEquals(activity.layoutVideoView, activity.videoView.getParent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFavouriteTogglePersists() {
        BaseVideoViewActivity activity = open("5002", "Stand-in Movie");
        // The stored favourite keeps the logo from the detail reply, which the server serves under
        // /img/poster.
        activity.findViewById(R.id.action_favorites_id).performClick();
        VodProgram saved = DatabaseManager.getInstance(activity).findFavorite("5002");
        assertNotNull(saved);
        assertEquals(server.baseUrl() + "/img/poster/5002.png", saved.getLogo());

        // A second activity for the same sid sees the stored row, so its click removes it and
        // findFavorite returns null.
        BaseVideoViewActivity again = open("5002", "Stand-in Movie");
        again.findViewById(R.id.action_favorites_id).performClick();
        assertNull(DatabaseManager.getInstance(again).findFavorite("5002"));
    }

    @Test
    public void theRoutineLinePagesAndEpisodesPlayThroughTheP2pKernel() {
        // The kernel gets the port after the backend's so the two listeners do not clash; the old
        // port is saved first so finally can restore it.
        int port = DLString.serverPort;
        DLString.serverPort = server.port + 1;
        // The test requires run to return 0 before it goes on.
        assertEquals(0, P2PTrans.run("", DLString.serverPort, false));
        try {
            playTheRoutineLine();
        } finally {
            // Stops the kernel server registered under the test port and restores the static port
            // even when an assertion fails, so later tests do not inherit this kernel.
            P2PTrans.servers.remove(DLString.serverPort).stop(0);
            DLString.serverPort = port;
        }
    }

    private void playTheRoutineLine() {
        BaseVideoViewActivity activity = open("5001", "午夜的柳枝");

        activity.findViewById(R.id.routine_source_id).performClick();
        // The 1600 ms idle moves the looper clock past delayed work posted by the click before
        // polling for the started state.
        idle(1600);
        idleUntil(() -> activity.videoView.getState() == BaseInternalPlayer.STATE_STARTED);
        assertTrue(MyApplication.isDlUrl);
        assertEquals(BaseInternalPlayer.STATE_STARTED, activity.videoView.getState());
        // On the routine line the player reads from the local kernel under /bt/stream, the stream
        // id is that same URL, and the kernel must already hold a stream for it.
        assertTrue(activity.mDataSource.getData(), activity.mDataSource.getData().startsWith("http://127.0.0.1:" + DLString.serverPort + "/bt/stream"));
        assertEquals(activity.mDataSource.getData(), activity.mDataSource.getStreamId());
        assertNotNull(P2PTrans.getStreamInfo(DLString.serverPort, activity.mDataSource.getStreamId()).getStream());

        // The second episode page has two items; clicking its second one plays "12" from a _dl
        // file and switches to full screen.
        clickItem(activity.episodesMenuList, 1);
        assertEquals(2, activity.episodesAdapter.getItemCount());
        clickItem(activity.episodesList, 1);
        idleUntil(() -> activity.videoView.getState() == BaseInternalPlayer.STATE_STARTED && "12".equals(activity.mDataSource.getPlayingPos()));
        assertEquals("12", activity.mDataSource.getPlayingPos());
        assertTrue(activity.isFullScreen);
        assertTrue(activity.mDataSource.getData(), activity.mDataSource.getData().contains("5001_12_dl.wav"));
    }

    @Test
    public void playbackIsRecordedAndResumed() {
        ActivityController<BaseVideoViewActivity> controller = VodScreen.openController("5001", "午夜的柳枝");
        BaseVideoViewActivity activity = controller.get();
        idleUntil(() -> activity.videoView.getState() == BaseInternalPlayer.STATE_STARTED);
        clickItem(activity.episodesList, 2);
        idleUntil(() -> activity.videoView.getState() == BaseInternalPlayer.STATE_STARTED && "03".equals(activity.mDataSource.getPlayingPos()));
        // Advances the looper clock 30 seconds of playback on episode 03; controller.pause then
        // runs onPause, which is where the history row is written.
        idle(30000);
        controller.pause();

        assertEquals("03", DatabaseManager.getInstance(activity).findHistory("5001").getPlayIndex());
        int saved = DatabaseManager.getInstance(activity).findHistory("5001").getPlayPos();
        // The saved position must be at least the 30000 ms just played; the message shows the
        // actual value on failure.
        assertTrue(String.valueOf(saved), saved >= 30000);

        // Reopening the same sid resumes on episode 03 at or after the saved position.
        BaseVideoViewActivity again = open("5001", "午夜的柳枝");
        assertEquals("03", again.mDataSource.getPlayingPos());
        assertTrue(again.videoView.getCurrentPosition() >= saved);
    }

    @Test
    public void theKeywordPopupLeadsToSearchResults() {
        BaseVideoViewActivity activity = open("5001", "午夜的柳枝");
        activity.findViewById(R.id.other_search_id).performClick();
        // contentView is created only after the click has been handled, so the test waits for it
        // before looking up the chip list.
        idleUntil(() -> activity.contentView != null);
        RecyclerView chips = activity.contentView.findViewById(R.id.participle_recyclerView);
        // The chip list must finish loading with exactly two keywords; the second chip's text is
        // checked next.
        idleUntil(() -> chips.getAdapter() != null && chips.getAdapter().getItemCount() == 2);
        assertEquals("午夜", ((TextView) chipView(chips, 1)).getText().toString());

        chipView(chips, 1).performClick();
        RecyclerView results = activity.contentView.findViewById(R.id.vod_recyclerView);
        idleUntil(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getItemCount());
        // The single search result opens BaseVideoViewActivity14 with the chosen program in
        // intent_param1 and finishes this activity.
        clickItem(results, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity14.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", ((VodProgram) next.getSerializableExtra("intent_param1")).getSid());
        assertTrue(activity.isFinishing());
    }

    /**
     * Same wait as clickItem, but returns the item view so its text can also be read.
     */
    private static View chipView(RecyclerView list, int position) {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theErrorCoverStopsPlaybackUntilTheRetry() {
        // With no active network from the start, the error cover appears with the retry label and
        // the player ends up stopped.
        VodScreen.setNetwork(false);
        BaseVideoViewActivity activity = VodScreen.openController("5002", "Stand-in Movie").get();
        // playController exists only once the detail reply has been handled; the extra second lets
        // the error cover show.
        idleUntil(() -> activity.playController != null);
        idle(1000);
        TextView retry = activity.videoView.findViewById(R.id.tv_retry);
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());
        assertEquals("重试", retry.getText().toString());
        assertEquals(BaseInternalPlayer.STATE_STOPPED, activity.videoView.getState());

        VodScreen.setNetwork(true);
        // Turning the network back on before the click matters: the cover hides at once and
        // playback then has to reach the started state.
        retry.performClick();
        assertEquals(View.GONE, ((View) retry.getParent()).getVisibility());
        idleUntil(() -> activity.videoView.getState() == BaseInternalPlayer.STATE_STARTED);
        assertEquals(BaseInternalPlayer.STATE_STARTED, activity.videoView.getState());
    }

    @Test
    public void aMissingLineStillLeavesTheRetryForALaterNetworkError() {
        // The first activity switches 5002 to its routine line and waits until a _dl file plays,
        // before 5003 is opened.
        BaseVideoViewActivity film = open("5002", "Stand-in Movie");
        film.findViewById(R.id.routine_source_id).performClick();
        idleUntil(() -> film.videoView.getState() == BaseInternalPlayer.STATE_STARTED && film.mDataSource.getData().contains("_dl.wav"));
        BaseVideoViewActivity activity = VodScreen.openController("5003", "Stand-in Movie Two").get();
        TextView retry = activity.videoView.findViewById(R.id.tv_retry);
        // For 5003 the cover becomes visible but its retry view stays gone; the network is then
        // cut and a full-screen click must show the retry view with its label.
        idleUntil(() -> ((View) retry.getParent()).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, retry.getVisibility());

        VodScreen.setNetwork(false);
        activity.findViewById(R.id.action_full_id).performClick();
        idle(100);
        assertEquals("重试", retry.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());
    }

    @Test
    public void aFailedDetailRequestShowsItsError() {
        // The detail address now answers 404; setUp resets baseUrl before the next test.
        AppConfig.baseUrl = server.baseUrl() + "/nothing";
        VodProgram program = new VodProgram("5001", "午夜的柳枝", "", "", "");
        // Built with only intent_param1, without the from and isAuto extras that VodScreen adds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseVideoViewActivity.class).putExtra("intent_param1", program);
        BaseVideoViewActivity activity = Robolectric.buildActivity(BaseVideoViewActivity.class, intent).setup().get();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure appears as a toast carrying the HTTP code, the loading animation is hidden
        // and the player never leaves the idle state.
        assertEquals("Code:404", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingAnim.getVisibility());
        assertEquals(BaseInternalPlayer.STATE_IDLE, activity.videoView.getState());
    }

    @Test
    public void aPopupBuildsFromANonActivityContext() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The builder is given the application context, not an activity, and must still create its
        // popupWindow.
        assertNotNull(new CustomPopupWindow.Builder(view.getContext()).setView(view).create().popupWindow);
    }

    @Test
    public void keySevenWithNoViewerInstalledKeepsTheScreen() {
        BaseVideoViewActivity activity = VodScreen.openController("5002", "Stand-in Movie").get();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent; the key 7 handler must survive that without finishing the activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        key(activity, KeyEvent.KEYCODE_7);
        assertFalse(activity.isFinishing());
    }
}
