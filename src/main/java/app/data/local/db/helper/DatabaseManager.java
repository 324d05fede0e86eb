/*
 * Stores watch history and favorites in the VodDB SQLite file, with one shared helper per
 * application context. History rows are keyed by subcatid and read back newest first. Because
 * subcatid is unique, saving history means calling findHistory first, then updateHistory when a
 * row is found or addHistory when not. Favorites keep each program as Gson JSON plus its sid, and
 * the row id is copied into the parsed program so that removeFavorite can delete it later.
 */
package app.data.local.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager extends SQLiteOpenHelper {
    public static DatabaseManager instance;
    public final Context context;
    public final Gson gson = new Gson();

    public DatabaseManager(Context ct) {
        super(ct, "VodDB", null, 1);
        context = ct;
    }

    public static synchronized DatabaseManager getInstance(Context ct) {
        Context app = ct.getApplicationContext();
        // The helper always holds the application context, so it keeps no activity alive; a
        // different application context replaces the instance.
        if (instance == null || instance.context != app) {
            instance = new DatabaseManager(app);
        }
        return instance;
    }

    public static DatabaseManager getFavoriteStore(Context ct) {
        return getInstance(ct);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // subcatid is UNIQUE, so addHistory with a subcatid already stored inserts nothing;
        // SQLiteDatabase.insert returns -1 rather than throwing.
        db.execSQL("CREATE TABLE IF NOT EXISTS history (" +
                "id integer primary key autoincrement," +
                " subcatid varchar(50) UNIQUE," +
                " json text," +
                " playIndex varchar(50)," +
                " playPos INTEGER," +
                " ispsd varchar(50)," +
                " updateTime INTEGER" +
                ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS favorite (" +
                "id integer primary key autoincrement," +
                " sid varchar(50)," +
                " json text" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are created only if missing, so an upgrade leaves existing rows and columns
        // unchanged.
        onCreate(db);
    }

    public List<Model_history> queryHistory() {
        return readHistory(getReadableDatabase().rawQuery(
                "SELECT subcatid,json,playIndex,playPos,ispsd,updateTime FROM history ORDER BY updateTime DESC",
                null));
    }

    public Model_history findHistory(String sid) {
        List<Model_history> list = readHistory(getReadableDatabase().rawQuery(
                "SELECT subcatid,json,playIndex,playPos,ispsd,updateTime FROM history WHERE subcatid=?",
                new String[]{sid}));
        // Only the first row is used; the result is null when the subcatid has no history.
        return list.isEmpty() ? null : list.get(0);
    }

    public void addHistory(Model_history history) {
        getWritableDatabase().insert("history", null, historyValues(history));
    }

    public void updateHistory(Model_history history) {
        // Rows are matched by subcatid; when nothing matches, nothing is written.
        getWritableDatabase().update("history", historyValues(history), "subcatid=?",
                new String[]{history.getSubcatid()});
    }

    public void deleteById(String subcatid) {
        getWritableDatabase().delete("history", "subcatid=?", new String[]{subcatid});
    }

    public VodProgram findFavorite(String sid) {
        // sid is not unique, so several rows can match; whichever row the query returns first is
        // used.
        List<VodProgram> list = readFavorites(getReadableDatabase().rawQuery(
                "SELECT id,json FROM favorite WHERE sid=?", new String[]{sid}));
        return list.isEmpty() ? null : list.get(0);
    }

    public void addFavorite(VodProgram program) {
        ContentValues values = new ContentValues();
        values.put("sid", program.getSid());
        values.put("json", gson.toJson(program));
        // There is no duplicate check: adding the same program twice stores two rows.
        getWritableDatabase().insert("favorite", null, values);
    }

    public void removeFavorite(int id) {
        // Takes the row id that readFavorites set, not the sid.
        getWritableDatabase().delete("favorite", "id=?", new String[]{String.valueOf(id)});
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        // Any class other than Model_history reads favorites as VodProgram, whatever T is.
        if (clazz == Model_history.class) {
            return (List<T>) queryHistory();
        }
        return (List<T>) readFavorites(getReadableDatabase().rawQuery(
                "SELECT id,json FROM favorite ORDER BY id", null));
    }

    public void deleteAll(Class<?> clazz) {
        // Uses the same mapping as queryAll: Model_history clears history, and any other class
        // clears favorites.
        getWritableDatabase().delete(clazz == Model_history.class ? "history" : "favorite", null, null);
    }

    public final ContentValues historyValues(Model_history history) {
        ContentValues values = new ContentValues();
        values.put("subcatid", history.getSubcatid());
        values.put("json", history.getJson());
        values.put("playIndex", history.getPlayIndex());
        values.put("playPos", history.getPlayPos());
        values.put("ispsd", history.getIspsd());
        values.put("updateTime", history.getUpdateTime());
        return values;
    }

    public final List<Model_history> readHistory(Cursor cur) {
        List<Model_history> list = new ArrayList<>();
        // Column indexes follow the SELECT order in queryHistory and findHistory; the cursor is
        // closed once it has been read.
        while (cur.moveToNext()) {
            Model_history history = new Model_history();
            history.setSubcatid(cur.getString(0));
            history.setJson(cur.getString(1));
            history.setPlayIndex(cur.getString(2));
            history.setPlayPos(cur.getInt(3));
            history.setIspsd(cur.getString(4));
            history.setUpdateTime(cur.getLong(5));
            list.add(history);
        }
        cur.close();
        return list;
    }

    public final List<VodProgram> readFavorites(Cursor cur) {
        List<VodProgram> list = new ArrayList<>();
        while (cur.moveToNext()) {
            VodProgram program = gson.fromJson(cur.getString(1), VodProgram.class);
            // Any id in the JSON is overwritten with the row id.
            program.setId(cur.getInt(0));
            list.add(program);
        }
        cur.close();
        return list;
    }
}
