/*
 * Opens NewSecondStarActivity the way the home does. An OkGo GET of the class-13 vodlist file runs
 * SecondInfoCallback, which starts the screen from a plain activity, and the screen is then built
 * from that started intent. Each test waits with idleUntil on lists_Paper, loadState or pageNum
 * while the paused main looper advances. It checks the left list, grid, filters, paging, cache and
 * buttons against a StandInServer started for each test.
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

import com.calvemex.android.activity.SplashCheck;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.yby.v10.rh.tv.ShadowInputInjection;

import app.newhome.handlers.SecondInfoCallback;
import app.remote.AppConfig;

import backend.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The category screen as the home's category tab opens it (class 13 of the stand-in): its left
 * list, title grid, filters, paging and buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = ShadowInputInjection.class)
public class NewSecondStarActivityTest {
    private StandInServer server;
    /**
     * A plain activity that serves only as context and starter for SecondInfoCallback; screen
     * reads its started intents back.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Called only for its side effects; the returned list_guide is not used.
        SplashCheck.listGuide();
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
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

    private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The screen the home started, with the first focus a TV window gives, showing its first
     * category's titles.
     */
    private NewSecondStarActivity screen(int titles) throws InterruptedException {
        Intent intent = started(home, NewSecondStarActivity.class);
        NewSecondStarActivity screen = Robolectric.buildActivity(NewSecondStarActivity.class, intent).setup().windowFocusChanged(true).get();
        idleUntil(() -> screen.lists_Paper.size() == titles);
        return screen;
    }

    private NewSecondStarActivity openFromHome() throws InterruptedException {
        // The file name joins AppConfig.vodCode with 13 and en. The callback gets class 13 and the
        // name Series, with an empty second name and null for the last two arguments.
        com.lzy.okgo.OkGo.get(server.baseUrl() + "/quartz6/file/vodlist/" + AppConfig.vodCode + "_13_en.txt").execute(new SecondInfoCallback(home, 13, "Series", "", null, null));
        return screen(5);
    }

    @Test
    public void leftListAndGridComeFromTheServerThenFromTheCache() throws Exception {
        NewSecondStarActivity screen = openFromHome();
        // The first left entry's grid has 5 titles, and the loading animation is hidden once they
        // are in.
        assertEquals("Series", screen.lev_name.getText().toString());
        assertEquals(2, screen.leftListAdapter.getCount());
        assertEquals("Willow Drama 1", screen.lists_Paper.get(0).getName());
        assertEquals(View.GONE, screen.loadingAnim.getVisibility());

        // DPAD_DOWN moves to the second left entry, whose grid has 90 titles.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        idleUntil(() -> screen.lists_Paper.size() == 90);
        assertEquals("Crime Case 1", screen.lists_Paper.get(0).getName());
        assertEquals(90, screen.recyclerView.getAdapter().getItemCount());

        server.stop();
        NewSecondStarActivity.launch(home, 13, "Series");
        assertEquals("Town Drama 2", screen(5).lists_Paper.get(4).getName());
        server = StandInServer.start();
    }

    @Test
    public void theBackupAddressAnswersWhenTheMainOneFails() throws Exception {
        AppConfig.second_right = server.baseUrl() + "/nothing/";
        assertEquals("Willow Drama 1", openFromHome().lists_Paper.get(0).getName());
    }

    @Test
    public void aFilterPostsItsChoiceAndPagesTheResults() throws Exception {
        NewSecondStarActivity screen = openFromHome();
        // The filter button becomes focusable only after loading, and focusing it opens the filter
        // layout.
        idleUntil(() -> screen.filterButtonLayout.isFocusable());
        screen.filterButtonLayout.requestFocus();
        assertEquals(View.VISIBLE, screen.filterLayout.getVisibility());
        assertEquals("Region", screen.filterTitle1.getText().toString());

        // Idling lays out filterRecycler1 so that the holder at position 1 exists.
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing option 1 of the first filter sets filterSelections[0] to 1 and reloads the
        // grid; loadState 2 marks the answer as in, with 80 titles.
        screen.filterRecycler1.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil(() -> screen.loadState == 2);
        assertEquals(1, screen.filterSelections[0]);
        assertEquals(80, screen.lists_Paper.size());
        assertEquals("Crime Case 1", screen.lists_Paper.get(3).getName());

        // Focusing the last of the 80 titles fetches the next page. 80 + 13 gives 93, and pageNum
        // moves to 3, the next page to load.
        screen.recyclerView.scrollToPosition(79);
        shadowOf(Looper.getMainLooper()).idle();
        screen.recyclerView.findViewHolderForAdapterPosition(79).itemView.requestFocus();
        idleUntil(() -> screen.lists_Paper.size() == 93);
        assertEquals(3, screen.pageNum);

        // Clicking the chosen option again sets it back to 0 and reloads the first page without
        // it, giving 80 titles with pageNum 2.
        screen.filterRecycler1.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil(() -> screen.lists_Paper.size() == 80 && screen.pageNum == 2);
        assertEquals(0, screen.filterSelections[0]);
        assertEquals("Town Drama 1", screen.lists_Paper.get(3).getName());
    }

    @Test
    public void aTitleOpensItsDetailPage() throws Exception {
        NewSecondStarActivity screen = openFromHome();
        // The second grid title opens the detail page with sid 6002, its name and isAuto 0.
        screen.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = started(screen, BaseVideoViewActivity.class);
        VodProgram program = (VodProgram) intent.getSerializableExtra("intent_param1");
        assertEquals("6002", program.sid);
        assertEquals("Willow Drama 2", program.name);
        assertEquals("0", intent.getStringExtra("isAuto"));
    }

    @Test
    public void searchOpensTheSearchScreenForTheClassAndFilterOpensTheFilters() throws Exception {
        NewSecondStarActivity screen = openFromHome();
        screen.searchLayout.performClick();
        // Search passes the screen's class, 13, as id. A plain click on the filter button opens
        // the filters and hides totalLayout.
        assertEquals(13, started(screen, NewSearchActivity.class).getIntExtra("id", 0));

        screen.filterButtonLayout.performClick();
        assertEquals(View.VISIBLE, screen.filterLayout.getVisibility());
        assertEquals(View.GONE, screen.totalLayout.getVisibility());
    }
}
