/*
 * Opens NewHomeDynaApiActivity with the list_guide from SplashCheck.listGuide, against a
 * StandInServer started for each test, and drives it through typeList clicks, key events and
 * broadcasts. The helpers share one pattern: act, then advance the paused main looper with
 * idleUntil until a flag or a started intent appears. Static state such as Main_model.Second_Info,
 * RecommendPageFragment.itemList and LiveChannelFragment.channelBeans carries results from the
 * activity to the assertions.
 */
package com.calvemex.android.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.StandInServer;

import com.calvemex.android.activity.SplashCheck;
import com.calvemex.android.model.Main_model;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.live.palyer.MyPlayerActivity;
import com.yby.v10.rh.tv.ShadowInputInjection;

import app.core.AppConstants;
import app.data.local.db.helper.DatabaseManager;
import app.util2.PrefsUtil;

import live.fragment.RecommendPageFragment;
import live.fragment.LiveChannelFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The GridView home as the splash leaves it when ops-auth is on (behind the licence check): its
 * tab row (live, history, the list_guide tabs), pages, category tabs, history and hidden codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = ShadowInputInjection.class)
public class NewHomeDynaApiActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Second_Info is static and outlives each test, so it is emptied before a category tab can
        // fill it again.
        Main_model.Second_Info.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the home on a TV-sized window with focus given, waits for focusLocked to clear and
     * drains the looper, so the tab row is laid out before any click.
     */
    private NewHomeDynaApiActivity open() throws Exception {
        NewHomeDynaApiActivity home = Robolectric.buildActivity(NewHomeDynaApiActivity.class, new Intent().putExtra("list_guide", SplashCheck.listGuide()))
                .setup().windowFocusChanged(true).get();
        idleUntil(() -> !home.focusLocked);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Polls with a 15-second wall-clock limit. Each pass moves the paused main looper clock 100
     * ms, which runs posted delays and timers, then sleeps 10 ms so server and worker threads can
     * answer. The final assert fails with "timed out" if the condition never held.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void tab(NewHomeDynaApiActivity home, int position) {
        // typeList is clicked as an AdapterView. getChildAt counts visible children, so the index
        // matches the adapter position only while the row starts at position 0.
        home.typeList.performItemClick(home.typeList.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null while the item is not laid out, which is why tests poll for a non-null child
     * before clicking it.
     */
    private static View child(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Waits for the next started intent, removes it from the shadow queue and checks its target
     * class, so later calls see only newer starts.
     */
    private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void serverTabOpensItsPageFromTheServer() throws Exception {
        NewHomeDynaApiActivity home = open();
        // Two fixed tabs come before the five from list_guide, so index 2 is the first server tab,
        // Recommend.
        assertEquals(2 + 5, home.typeList.getAdapter().getCount());
        assertEquals("Recommend", home.mDatas.get(2).getName());
        tab(home, 2);
        // mLoadMap turns true for 8888 once that page has loaded; the page then holds 9 items, and
        // the first name is read from the static item list.
        idleUntil(() -> home.mLoadMap.get(8888));
        assertEquals(9, home.contentFragment.list.getAdapter().getItemCount());
        assertEquals("午夜的柳枝", RecommendPageFragment.itemList.get(0).getName());
    }

    @Test
    public void categoryTabPostsForItsListAndOpensTheCategoryScreen() throws Exception {
        NewHomeDynaApiActivity home = open();
        // Index 6 is the fifth list_guide tab. Its list answer is stored in Second_Info under
        // class 15 before the category screen starts, with secondLevName passed as empty.
        tab(home, 6);
        Intent intent = started(home, NewSecondStarActivity.class);
        assertEquals(15, intent.getIntExtra("classId", 0));
        assertEquals("Variety", intent.getStringExtra("levName"));
        assertEquals("", intent.getStringExtra("secondLevName"));
        assertTrue(Main_model.Second_Info.get(15).contains("Talk"));
    }

    @Test
    public void liveTabListsTheChannelsAndOpensThePlayer() throws Exception {
        NewHomeDynaApiActivity home = open();
        // The live tab is clicked only after classifyList has data; two channels must then land in
        // the static channelBeans.
        idleUntil(() -> !home.classifyList.isEmpty());
        tab(home, 0);
        idleUntil(() -> LiveChannelFragment.channelBeans.size() == 2);
        RecyclerView grid = home.liveFragment.liveListView;
        // The last grid item may not be laid out at once, so it is polled for before the click;
        // with two channels it is the second.
        idleUntil(() -> child(grid, grid.getAdapter().getItemCount() - 1) != null);
        child(grid, grid.getAdapter().getItemCount() - 1).performClick();
        Intent intent = started(home, MyPlayerActivity.class);
        // The player gets classify 1 and channelIndex 1002, and 1002 is also among its ids extra.
        assertEquals(1, intent.getIntExtra("classify", -1));
        assertEquals(1002, intent.getIntExtra("channelIndex", -1));
        assertTrue(intent.getStringArrayListExtra("ids").contains("1002"));
    }

    @Test
    public void historyTabListsDeletesClearsAndFollowsNewPlays() throws Exception {
        DatabaseManager store = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        // Both plays are stored before the home opens, so the history tab reads them from
        // DatabaseManager on its first show.
        for (String sid : new String[]{"5001", "5002"}) {
            record(store, sid);
        }
        NewHomeDynaApiActivity home = open();
        tab(home, 1);
        assertEquals(2, home.recycler.getAdapter().getItemCount());
        // A long click on the second entry deletes it from the store, leaving one entry, and the
        // clear button is then visible.
        child(home.recycler, 1).performLongClick();
        assertEquals(1, store.queryHistory().size());
        assertEquals(View.VISIBLE, home.clearHistoryButton.getVisibility());
        home.clearHistoryButton.performClick();
        assertTrue(store.queryHistory().isEmpty());
        assertEquals(View.VISIBLE, home.emptyLayout.getVisibility());

        // A play recorded after clearing appears only once ACTION_HISTORY is broadcast and the
        // looper drains; that refreshes the list and hides the empty layout.
        record(store, "5003");
        home.sendBroadcast(new Intent(AppConstants.BroadcastActions.ACTION_HISTORY));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, home.emptyLayout.getVisibility());
    }

    private void record(DatabaseManager store, String sid) {
        Model_history history = new Model_history();
        history.setSubcatid(sid);
        history.setJson(new Gson().toJson(new VodProgram(sid, "Title " + sid, server.baseUrl() + "/img/" + sid + ".png", "13", "")));
        store.addHistory(history);
    }

    @Test
    public void hiddenCodesSetTheKernelAndDropTheSavedPages() throws Exception {
        NewHomeDynaApiActivity home = open();
        tab(home, 2);
        idleUntil(() -> home.mLoadMap.get(8888));
        // Six digit key presses, sent only after page 8888 has loaded.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0}) {
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // The kernel change is read right after the keys: plan 2 in PlayerConfig and in the
        // default_plan_id pref, whose default of 1 would fail the check if nothing were saved.
        assertEquals(2, com.kk.taurus.playerbase.config.PlayerConfig.getDefaultPlanId());
        assertEquals(2, PrefsUtil.getPref(home, "default_plan_id", 1));
        // The page drop is polled for, not read at once. The 8888 loaded flag turns false, and the
        // saved entry for 8888 plus the language becomes an empty string rather than the default x
        // that marks a missing key.
        idleUntil(() -> !home.mLoadMap.get(8888));
        assertEquals("", PrefsUtil.getPref(home, "8888_" + home.language, "x"));
    }
}
