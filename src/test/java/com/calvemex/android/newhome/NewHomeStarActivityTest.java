package com.calvemex.android.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import backend.StandInServer;

import com.calvemex.android.activity.SplashCheck;
import com.calvemex.android.activity.CollectActivity;
import com.calvemex.android.activity.SettingActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.live.palyer.MyPlayerActivity;
import com.yby.v10.rh.tv.R;
import com.yby.v10.rh.tv.ShadowInputInjection;

import app.core.AppConstants;
import app.data.local.db.helper.DatabaseManager;
import app.remote.AppConfig;
import app.util2.PrefsUtil;

import live.fragment.RecommendPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The home as the splash leaves it (behind the licence check): its tabs from list_guide, pages,
 * category, live, history and favourite tabs, buttons, hidden codes, exit, update and install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = ShadowInputInjection.class)
public class NewHomeStarActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // FileProvider keeps its roots in a static cache, and each Robolectric test has other app folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // focusOnTypeList is static, so it is reset before each home is built.
        AppConfig.focusOnTypeList = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns only when loadedStates marks 8888 loaded and currentCategoryId is 8888, so callers
     * can read the first page at once.
     */
    private NewHomeStarActivity open() throws Exception {
        NewHomeStarActivity home = Robolectric.buildActivity(NewHomeStarActivity.class, new Intent().putExtra("list_guide", SplashCheck.listGuide()))
                .setup().windowFocusChanged(true).get();
        // The preselected tab, pressed once the injected key has cleared the lock.
        idleUntil(() -> !home.focusLocked);
        child(home.typeList, 3).performClick();
        idleUntil(() -> home.loadedStates.get(8888) && home.currentCategoryId == 8888);
        return home;
    }

    /**
     * Each pass runs 100 ms of looper time and a 10 ms sleep; the helper fails with "timed out"
     * after 15 s of wall time.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Null until the item is laid out.
     */
    private static View child(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Consumes the next started intent and checks its class, so each call sees only starts after
     * the previous one.
     */
    private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsOpenTheirPagesFromTheServerThenFromTheSavedCopy() throws Exception {
        NewHomeStarActivity home = open();
        // Three fixed tabs come before the five list_guide tabs, so index 3 is 8888 and index 4 is
        // category 14.
        assertEquals(3 + 5, home.typeList.getAdapter().getItemCount());
        assertEquals("午夜的柳枝", RecommendPageFragment.itemList.get(0).getName());

        child(home.typeList, 4).performClick();
        idleUntil(() -> home.currentCategoryId == 14);
        assertEquals(6, RecommendPageFragment.itemList.size());

        server.stop();
        child(home.typeList, 3).performClick();
        idleUntil(() -> home.currentCategoryId == 8888);
        assertEquals(9, RecommendPageFragment.itemList.size());
        server = StandInServer.start();

        RecyclerView page = home.contentFragment.getView().findViewById(R.id.list);
        // The second tile of the page opens the detail screen with VodProgram 5002 under
        // intent_param1.
        child(page, 1).performClick();
        VodProgram program = (VodProgram) started(home, BaseVideoViewActivity.class).getSerializableExtra("intent_param1");
        assertEquals("5002", program.getSid());
    }

    @Test
    public void aRecycledTileShowsOnlyItsOwnScore() throws Exception {
        NewHomeStarActivity home = open();
        DelegateAdapter page = home.contentFragment.delegateAdapter;
        // One holder is made for the view type at position 3 and bound there first, then rebound
        // at position 4, as a RecyclerView does when recycling. A score view left visible by the
        // first bind would fail the check.
        RecyclerView.ViewHolder tile = page.onCreateViewHolder(home.contentFragment.list, page.getItemViewType(3));
        page.onBindViewHolder(tile, 3);
        // the page's fifth title has no score
        page.onBindViewHolder(tile, 4);
        assertEquals(View.GONE, tile.itemView.findViewById(R.id.tv_left_bottom_score).getVisibility());
    }

    @Test
    public void categoryTabLoadsItsListAndOpensTheCategoryScreen() throws Exception {
        NewHomeStarActivity home = open();
        // Index 5 is category 13, Series. Its list is stored in Second_Info before the category
        // screen starts, and the screen built here from that intent shows 5 titles.
        child(home.typeList, 5).performClick();
        Intent intent = started(home, NewSecondStarActivity.class);
        assertEquals(13, intent.getIntExtra("classId", 0));
        assertEquals("Series", intent.getStringExtra("levName"));
        assertTrue(com.calvemex.android.model.Main_model.Second_Info.get(13).contains("Drama"));
        NewSecondStarActivity screen = Robolectric.buildActivity(NewSecondStarActivity.class, intent).setup().windowFocusChanged(true).get();
        idleUntil(() -> screen.lists_Paper.size() == 5);
        assertEquals("Willow Drama 1", screen.lists_Paper.get(0).getName());
    }

    @Test
    public void liveTabOpensThePlayerOnTheFirstChannelOfTheProgramList() throws Exception {
        StandInServer.Route auth = server.posts.get("A");
        server.posts.put("A", ex -> {
            Thread.sleep(1500);
            return auth.answer(ex);
        });
        // The second channel of the first tvlist group gets the url [], which the home must turn
        // into an empty url, as the last assertion checks.
        server.data.getAsJsonObject("tvlist").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("list")
                .get(1).getAsJsonObject().addProperty("url", "[]");
        NewHomeStarActivity home = open();
        // The live tab is pressed only once appListJson has data.
        idleUntil(() -> !home.appListJson.isEmpty());
        child(home.typeList, 0).performClick();
        Intent intent = started(home, MyPlayerActivity.class);
        assertEquals(1, intent.getIntExtra("classify", -1));
        // The player opens at channel index 0 of classify 1, and MyApplication.liveProgramList
        // keeps the channels in the server's order.
        assertEquals(0, intent.getIntExtra("channelIndex", -1));
        assertTrue(intent.getStringArrayListExtra("ids").contains("2001"));
        assertEquals("Stand-in News", MyApplication.getInstance().liveProgramList.get(0).getDname());
        assertEquals("", MyApplication.getInstance().liveProgramList.get(1).getUrl());
    }

    @Test
    public void historyAndFavouriteTabsListOpenDeleteAndClear() throws Exception {
        DatabaseManager store = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        // Each sid is stored both as a history entry and as a favourite, so both tabs start with
        // two items.
        for (String sid : new String[]{"5001", "5002"}) {
            VodProgram program = new VodProgram(sid, "Title " + sid, server.baseUrl() + "/img/" + sid + ".png", "13", "");
            Model_history history = new Model_history();
            history.setSubcatid(sid);
            history.setJson(new Gson().toJson(program));
            store.addHistory(history);
            store.addFavorite(program);
        }
        NewHomeStarActivity home = open();

        child(home.typeList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.recyclerView.getAdapter().getItemCount());
        // Long-clicking the second history entry removes it from the store and the adapter and
        // moves focus to the first item.
        child(home.recyclerView, 1).performLongClick();
        assertEquals(1, store.queryHistory().size());
        assertEquals(1, home.itemAdapter.getItems().size());
        assertTrue(child(home.recyclerView, 0).hasFocus());
        assertEquals(View.VISIBLE, home.clearButton.getVisibility());
        home.clearButton.performClick();
        assertTrue(store.queryHistory().isEmpty());
        assertEquals(View.VISIBLE, home.emptyLayout.getVisibility());

        // Clearing the history leaves favourites untouched, so tab 2 still lists two; a click
        // opens 5002 and a long click removes one from the store.
        child(home.typeList, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.recyclerView.getAdapter().getItemCount());
        child(home.recyclerView, 1).performClick();
        assertEquals("5002", ((VodProgram) started(home, BaseVideoViewActivity.class).getSerializableExtra("intent_param1")).getSid());
        child(home.recyclerView, 1).performLongClick();
        assertEquals(1, store.queryAll(VodProgram.class).size());
    }

    @Test
    public void topButtonsOpenTheirScreens() throws Exception {
        NewHomeStarActivity home = open();
        // Each started call consumes the intent it checks, so the three buttons are verified in
        // order.
        home.searchLayout.performClick();
        started(home, NewSearchActivity.class);
        home.collectLayout.performClick();
        started(home, CollectActivity.class);
        home.settingLayout.performClick();
        started(home, SettingActivity.class);
    }

    @Test
    public void kernelCodeSetsAndSavesThePlayerKernel() throws Exception {
        NewHomeStarActivity home = open();
        // Four keys are enough here to set plan 2; the default of 1 in getPref fails the second
        // check if nothing was saved.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_3}) {
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals(2, com.kk.taurus.playerbase.config.PlayerConfig.getDefaultPlanId());
        assertEquals(2, PrefsUtil.getPref(home, "default_plan_id", 1));
    }

    @Test
    public void backFromTheTabsAsksAndExitLeavesTheApp() throws Exception {
        NewHomeStarActivity home = open();
        home.onBackPressed();
        // The exit prompt is a PopupWindow, found as the latest one the shadow application
        // recorded.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());

        // checkPermission allows everything, so installing and removing this manager and the rest
        // of the run are not blocked. checkExit turns System.exit into a SecurityException
        // carrying the status, so the test JVM keeps running.
        SecurityManager exitBlocker = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitBlocker);
        try {
            // If tv_exit calls System.exit, the exception reaches the catch, which requires status
            // 0.
            dialog.getContentView().findViewById(R.id.tv_exit).performClick();
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // The manager is removed even when an assertion fails, so later tests run without it.
            System.setSecurityManager(null);
        }
        // Whether or not exit was reached, the home must be finishing after the exit click.
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateDownloadsThePackageAndInstallsItOnceAllowed() throws Exception {
        NewHomeStarActivity home = open();
        home.sendBroadcast(new Intent(AppConstants.BroadcastActions.ACTION_UPDATE).putExtra("url", server.baseUrl() + "/apk/app.apk"));
        // Without install permission, the first start is the unknown-sources settings screen, and
        // apkUrl already names the downloaded update.apk.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        assertTrue(home.apkUrl.endsWith("update.apk"));

        // Granting install permission on the shadow package manager before returning RESULT_OK for
        // that same intent makes the home start the install viewer with the package-archive MIME
        // type, without finishing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(home.isFinishing());
    }
}
