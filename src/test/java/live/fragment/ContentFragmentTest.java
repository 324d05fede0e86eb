/*
 * Tests ContentFragment pages by their type id inside a bare host activity. setUp points every
 * content, live list and second-level address, including the backup "_aws" ones, at a fresh
 * StandInServer. Each test attaches the fragment, waits for the expected number of leanback rows,
 * finds a tile through the vertical grid and its row presenter, clicks it, and checks the intent
 * the host recorded as started.
 */
package live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import app.remote.AppConfig;

import backend.StandInServer;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.LiveBackContent;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.NewSecondStarActivity;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.jalderen.PlayBackActivity;
import com.live.palyer.MyPlayerActivity;
import com.yby.v10.rh.tv.R;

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
 * The leanback rows of a page, hosted by an activity that hears the fragment, and their
 * tiles opening the detail page, the live player, the catch-up screen and the category screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class ContentFragmentTest {
    /**
     * The fragment needs its activity to implement the listener; calls to it are ignored.
     */
    public static class Host extends FragmentActivity implements ContentFragment.OnFragmentInteractionListener {
        @Override
        public void onFragmentInteraction(Uri uri) {
        }
    }

    private StandInServer server;
    private Host host;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        String base = server.baseUrl();
        AppConfig.home_item_content = base + "/home_item/";
        AppConfig.live_list = base + "/tvlist";
        AppConfig.liveListAwsUrl = base + "/tvlist";
        AppConfig.pb_left = base + "/pb/left/";
        AppConfig.pb_left_aws = base + "/pb_aws/left/";
        AppConfig.second_left = base + "/second_left/";
        AppConfig.second_left_aws = base + "/second_left_aws/";
        // This is static, so it is reset to keep a live list loaded in one test from carrying over
        // into the next.
        AppConfig.liveListLoaded = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call makes a new Host, and commitNow attaches the fragment at once. The wait ends only
     * when the adapter holds exactly rows rows, so 0 suits a page whose load fails.
     */
    private ContentFragment open(String typeId, int rows) throws InterruptedException {
        host = Robolectric.buildActivity(Host.class).setup().get();
        ContentFragment fragment = ContentFragment.newInstance(typeId);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> fragment.mAdapter.size() == rows);
        return fragment;
    }

    /**
     * Each round runs 100 ms of looper time and then 10 ms of real sleep, for at most 15 s before
     * the final assert.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static View tile(ContentFragment fragment, int row, int index) {
        // Selecting the row first makes the grid lay it out and bind it; without a layout,
        // findViewHolderForAdapterPosition or findViewByPosition can return null.
        fragment.mVerticalGridView.setSelectedPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        ItemBridgeAdapter.ViewHolder holder = (ItemBridgeAdapter.ViewHolder) fragment.mVerticalGridView.findViewHolderForAdapterPosition(row);
        // The outer holder leads through the row presenter to the ListRow's own horizontal grid,
        // whose layout manager yields the tile at index.
        ListRowPresenter.ViewHolder rowHolder = (ListRowPresenter.ViewHolder) ((RowPresenter) holder.getPresenter()).getRowViewHolder(holder.getViewHolder());
        return rowHolder.getGridView().getLayoutManager().findViewByPosition(index);
    }

    private Intent started(Class<?> screen) throws InterruptedException {
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void vodPageShowsItsRowsAndATitleOpensTheDetailPageThenComesFromTheSavedCopy() throws Exception {
        // Page "8888" has 6 rows; row 0 is headed "Recommended", and its first tile shows a name
        // and the quality "Bluray".
        ContentFragment fragment = open("8888", 6);
        assertEquals("Recommended", ((ListRow) fragment.mAdapter.get(0)).getHeaderItem().getName());
        assertEquals("午夜的柳枝", ((TextView) tile(fragment, 0, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Bluray", ((TextView) tile(fragment, 0, 0).findViewById(R.id.tv_quality)).getText().toString());

        tile(fragment, 0, 1).performClick();
        // Tile 1 opens BaseVideoViewActivity with a VodProgram whose sid is 5002, and isAuto is
        // "0".
        Intent intent = started(BaseVideoViewActivity.class);
        assertEquals("5002", ((VodProgram) intent.getSerializableExtra("intent_param1")).getSid());
        assertEquals("0", intent.getStringExtra("isAuto"));

        // With the server stopped, the page still builds 6 rows and names row 1's first tile, so
        // that data comes from what the first load kept.
        server.stop();
        fragment = open("8888", 6);
        assertEquals("Stand-in Movie Two", ((TextView) tile(fragment, 1, 0).findViewById(R.id.tv_card_name)).getText().toString());
        // Started again so tearDown has a running server to stop.
        server = StandInServer.start();
    }

    @Test
    public void liveTileOpensThePlayerOnItsChannel() throws Exception {
        ContentFragment fragment = open("2222", 2);
        // Waits for all 5 channels to reach MyApplication, and sets isRunning before the click.
        idleUntil(() -> MyApplication.getInstance().liveProgramList.size() == 5);
        MyApplication.isRunning = true;
        tile(fragment, 0, 1).performClick();
        Intent intent = started(MyPlayerActivity.class);
        // classify 1 with channel id 1002 as channelIndex, and "ids" also holds 2003 from the
        // other section, so it spans every section.
        assertEquals(1, intent.getIntExtra("classify", -1));
        assertEquals(1002, intent.getIntExtra("channelIndex", -1));
        assertTrue(intent.getStringArrayListExtra("ids").contains("2003"));
        assertTrue(AppConfig.isLiveMode);
    }

    @Test
    public void catchUpTileOpensItsChannelInTheCatchUpScreen() throws Exception {
        ContentFragment fragment = open("1111", 4);
        int row = 0;
        // Finds the first row whose first item is a WidgetsBean; a page without one would run past
        // the last row.
        while (!(((ListRow) fragment.mAdapter.get(row)).getAdapter().get(0) instanceof LiveBackContent.DataBean.WidgetsBean)) {
            row++;
        }
        tile(fragment, row, 1).performClick();
        Intent intent = started(PlayBackActivity.class);
        // The intent names the category and the channel, and live mode is off.
        assertEquals("News", intent.getStringExtra("className"));
        assertEquals("Stand-in Weather", intent.getStringExtra("channelName"));
        assertFalse(AppConfig.isLiveMode);
    }

    @Test
    public void secondLevelTileFetchesItsListAndOpensTheCategoryScreen() throws Exception {
        ContentFragment fragment = open("8888", 6);
        tile(fragment, 2, 0).performClick();
        Intent intent = started(NewSecondStarActivity.class);
        // Row 2, tile 0 fetches its list before opening; the result is stored in
        // Main_model.Second_Info under class id 13 and includes "Drama".
        assertEquals(13, intent.getIntExtra("classId", 0));
        assertEquals("Series", intent.getStringExtra("secondLevName"));
        assertTrue(Main_model.Second_Info.get(13).contains("Drama"));
    }

    @Test
    public void secondLevelTileTriesTheBackupSiteWhenTheFirstFails() throws Exception {
        // The first second-level address now fails, yet tile 1 still opens with class id 15, so
        // its list came from the "_aws" address.
        AppConfig.second_left = server.baseUrl() + "/missing/";
        ContentFragment fragment = open("8888", 6);
        tile(fragment, 2, 1).performClick();
        assertEquals(15, started(NewSecondStarActivity.class).getIntExtra("classId", 0));
    }

    @Test
    public void aLiveListThatCannotBeHadShowsItsFailureCode() throws Exception {
        // With both live list addresses failing, the page builds no rows and errorView shows
        // "Code:8008".
        AppConfig.live_list = server.baseUrl() + "/missing";
        AppConfig.liveListAwsUrl = server.baseUrl() + "/missing";
        ContentFragment fragment = open("2222", 0);
        idleUntil(() -> fragment.errorView.getVisibility() == View.VISIBLE);
        assertEquals("Code:8008", fragment.errorView.getText().toString());
    }
}
