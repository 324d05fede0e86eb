/*
 * Checks DatabaseManager's watch-history and favourite tables under Robolectric: saving and
 * finding by sid, updating in place, newest-first order, deleting and clearing, and that the two
 * tables stay separate. setUp empties both tables before every test, and the history helper builds
 * a complete row from a sid, play position, play index and update time.
 */
package app.data.local.db.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private DatabaseManager store;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        store = DatabaseManager.getInstance(context);
        // Emptied so each test starts from no rows, whatever an earlier test left in the store.
        store.deleteAll(Model_history.class);
        store.deleteAll(VodProgram.class);
    }

    private Model_history history(String sid, int pos, String index, long time) {
        Model_history h = new Model_history();
        h.setSubcatid(sid);
        // The stored JSON carries the same sid as the row, plus a name built from it.
        h.setJson("{\"sid\":\"" + sid + "\",\"name\":\"n" + sid + "\"}");
        h.setPlayPos(pos);
        h.setPlayIndex(index);
        h.setIspsd("http");
        h.setUpdateTime(time);
        return h;
    }

    @Test
    public void savedPositionResumesForSameSid() {
        store.addHistory(history("101", 65000, "3", 1L));

        Model_history found = store.findHistory("101");
        assertEquals(65000, found.getPlayPos());
        assertEquals("3", found.getPlayIndex());
        assertEquals("http", found.getIspsd());
        // An unknown sid gives null, not an empty row.
        assertNull(store.findHistory("102"));
    }

    @Test
    public void updateReplacesRowAndNewestComesFirst() {
        store.addHistory(history("101", 1000, "0", 1L));
        store.addHistory(history("102", 2000, "0", 2L));
        Model_history h = store.findHistory("101");
        h.setPlayPos(9000);
        h.setPlayIndex("1");
        h.setUpdateTime(3L);
        // Update time 3 makes this row the newest, so 101 must come first in queryHistory.
        store.updateHistory(h);

        List<Model_history> list = store.queryHistory();
        // Two rows, not three: the update replaced 101's row instead of adding one.
        assertEquals(2, list.size());
        assertEquals("101", list.get(0).getSubcatid());
        assertEquals(9000, list.get(0).getPlayPos());
        assertEquals("1", list.get(0).getPlayIndex());
    }

    @Test
    public void historyDeleteAndClear() {
        store.addHistory(history("101", 1000, "0", 1L));
        store.addHistory(history("102", 2000, "0", 2L));
        // deleteById takes the sid and leaves the other row in place.
        store.deleteById("101");
        assertNull(store.findHistory("101"));
        assertEquals(1, store.queryAll(Model_history.class).size());

        store.deleteAll(Model_history.class);
        assertTrue(store.queryHistory().isEmpty());
    }

    @Test
    public void favouritesAddListDelete() {
        store.addFavorite(new VodProgram("201", "first", "http://127.0.0.1/a.jpg", "13", "i"));
        VodProgram second = new VodProgram();
        second.setSid("202");
        second.setName("second");
        second.setIsdspwd("0");
        second.setFrom("0");
        store.addFavorite(second);

        List<VodProgram> all = store.queryAll(VodProgram.class);
        assertEquals(2, all.size());
        // Favourites are expected back in the order they were added.
        assertEquals("201", all.get(0).getSid());
        assertEquals("second", all.get(1).getName());
        assertEquals("0", all.get(1).getIsdspwd());

        VodProgram found = store.findFavorite("202");
        // removeFavorite takes the row id read back from findFavorite, not the sid.
        store.removeFavorite(found.getId());
        assertNull(store.findFavorite("202"));
        assertEquals(1, store.queryAll(VodProgram.class).size());

        store.deleteAll(VodProgram.class);
        assertTrue(store.queryAll(VodProgram.class).isEmpty());
    }

    @Test
    public void tablesAreSeparate() {
        store.addHistory(history("101", 1000, "0", 1L));
        // The same sid goes into both tables to show that clearing one leaves the other untouched.
        store.addFavorite(new VodProgram("101", "fav", "", "13", ""));

        store.deleteAll(Model_history.class);
        assertEquals(1, store.queryAll(VodProgram.class).size());
        assertTrue(store.queryHistory().isEmpty());
    }
}
