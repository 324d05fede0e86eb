package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v10.rh.tv.R;

import app.data.local.db.helper.DatabaseManager;
import app.remote.AppConfig;
import app.remote.HttpRequest;
import app.util2.PrefsUtil;

import backend.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * The settings screen against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StandInServer server;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        MyApplication.initJni();
        server = StandInServer.start();
        // What the start-up's BtConfigCallback saves from the stand-in's dl_config.
        PrefsUtil.putPref(RuntimeEnvironment.getApplication(), "BTParameter",
                server.data.get("dl_config").toString().replace("{base}", server.baseUrl()));
        // The activity must be built after the preference is written, because it reads the speed
        // plans when it is created.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicking the row shows the list, but its items are laid out only after the looper runs, so
     * the view holder is waited for before its item is clicked.
     */
    private void chooseRow(View row, TvRecyclerView list, int position) throws InterruptedException {
        row.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        ScreenWait.until(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void kernelChoiceIsStoredAndApplied() throws Exception {
        assertEquals("IjkPlayer", activity.tv_vod_player.getText().toString());

        // Picking position 2 stores plan id 2, applies it to PlayerConfig, relabels the row
        // "EXOPlayer" and hides the list again.
        chooseRow(activity.rl_vod_player, activity.playKernel, 2);
        assertEquals(2, PrefsUtil.getPref(activity, "default_plan_id", 1));
        assertEquals(2, com.kk.taurus.playerbase.config.PlayerConfig.getDefaultPlanId());
        assertEquals("EXOPlayer", activity.tv_vod_player.getText().toString());
        assertEquals(View.GONE, activity.playKernel.getVisibility());
    }

    @Test
    public void speedPlanChoiceIsStored() throws Exception {
        assertEquals("normal", activity.tv_vod_speed.getText().toString());

        chooseRow(activity.rl_vod_speed, activity.playSpeed, 1);
        // The stored value and the index differ: row 1, labelled "low", saves 2 under
        // "default_plan_speed" while speedIndex becomes 1.
        assertEquals(2, PrefsUtil.getPref(activity, "default_plan_speed", -1));
        assertEquals("low", activity.tv_vod_speed.getText().toString());
        assertEquals(1, activity.speedIndex);
    }

    @Test
    public void withoutASavedConfigTheSpeedPlansAreDownloaded() throws Exception {
        // With the saved config blanked, a new screen has to download the plans from dl_config,
        // and its label shows "normal" only once that reply has been read.
        PrefsUtil.putPref(activity, "BTParameter", "");
        AppConfig.dl_config = server.baseUrl() + "/dl_config";
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(ScreenWait.until(() -> "normal".equals(first.tv_vod_speed.getText().toString()), 5000));
    }

    @Test
    public void clearCacheEmptiesPrefsFavouritesAndHistory() throws Exception {
        // A favourite and a history entry are added first so the clear has something to remove.
        DatabaseManager store = DatabaseManager.getInstance(activity);
        store.addFavorite(new VodProgram("5002", "Stand-in Movie", "", "14", ""));
        Model_history history = new Model_history();
        history.setSubcatid("5001");
        history.setJson("{}");
        store.addHistory(history);

        activity.rl_clear.performClick();
        // The clear happens only after the confirm button in the popup, and it wipes the
        // preferences, the favourites and the history before showing its toast.
        activity.clearPopup.getContentView().findViewById(R.id.p_eixt_sure).performClick();
        assertFalse(activity.clearPopup.isShowing());
        assertEquals("", PrefsUtil.getPref(activity, "BTParameter", ""));
        assertTrue(store.queryAll(VodProgram.class).isEmpty());
        assertTrue(store.queryHistory().isEmpty());
        ScreenWait.until(() -> ShadowToast.getLatestToast() != null, 3000);
        assertEquals(activity.getString(R.string.str_clear), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckSaysTheAppIsLatest() throws Exception {
        AppConfig.update = server.baseUrl() + "/update";
        activity.rl_update.performClick();
        ScreenWait.until(() -> ShadowToast.getLatestToast() != null, 5000);
        assertEquals(activity.getString(R.string.yingjingzuixin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenTheirScreens() {
        activity.rl_dasc.performClick();
        Intent disclaimer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisclaimerActivity.class.getName(), disclaimer.getComponent().getClassName());
        // The default passed is true, so this passes only if the screen sends isShow as false.
        assertFalse(disclaimer.getBooleanExtra("isShow", true));
        activity.rl_contact_us.performClick();
        assertEquals(ContentUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.rl_vod_about.performClick();
        assertEquals(AboutAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hiddenKeyOpensTheAuthUrlInABrowser() throws Exception {
        // Running the splash first loads the auth URLs into AppConfig, and key 3 then opens
        // /bs_auth/3 in a browser.
        SplashCheck.listGuide();
        activity.onKeyDown(KeyEvent.KEYCODE_3, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3));
        ScreenWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 4000);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "/bs_auth/3", browser.getDataString());
    }
}
