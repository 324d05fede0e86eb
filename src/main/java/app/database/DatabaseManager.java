/*
 * Keeps P2P share statistics in the ShareDB SQLite file as Gson JSON rows, with one shared helper
 * per application context. save and ShareRecordDao.saveAll both write through insert. queryAll
 * parses a table back into objects, and getDramaViews returns drama_view as a map keyed by stream
 * id.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ev.player.model.DramaViewInfo;
import com.ev.player.model.UploadShare;
import com.ev.player.model.UploadShareRecord;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The P2P share statistics: saved traffic rows (share), committed stream entries (share_record) and
 * what each stream plays (drama_view, by stream id).
 */
public class DatabaseManager extends SQLiteOpenHelper {
    public static DatabaseManager instance;
    public final Context context;
    public final Gson gson = new Gson();

    public DatabaseManager(Context ct) {
        super(ct, "ShareDB", null, 1);
        context = ct;
    }

    public static synchronized DatabaseManager getInstance(Context ct) {
        Context app = ct.getApplicationContext();
        // Holds only the application context; a different one replaces the instance.
        if (instance == null || instance.context != app) {
            instance = new DatabaseManager(app);
        }
        return instance;
    }

    public static DatabaseManager getShareDao(Context ct) {
        return getInstance(ct);
    }

    public static ShareRecordDao getShareRecordDao(Context ct) {
        // Returns a new wrapper on each call, over the same shared helper.
        return new ShareRecordDao(getInstance(ct));
    }

    public static DatabaseManager getDramaDao(Context ct) {
        return getInstance(ct);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS share (id integer primary key autoincrement, json text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS share_record (id integer primary key autoincrement, json text)");
        // streamId is the primary key, so each stream has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS drama_view (streamId varchar(255) primary key, json text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Creation is idempotent, so an upgrade keeps existing tables as they are.
        onCreate(db);
    }

    public void save(UploadShare share) {
        insert("share", share);
    }

    public final void insert(String table, Object row) {
        ContentValues values = new ContentValues();
        // The whole object becomes the json column; the id column is filled by autoincrement.
        values.put("json", gson.toJson(row));
        getWritableDatabase().insert(table, null, values);
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        // UploadShareRecord reads share_record; any other class reads share.
        String table = clazz == UploadShareRecord.class ? "share_record" : "share";
        List<T> list = new ArrayList<>();
        // The table name is always one of the two fixed names above.
        Cursor cur = getReadableDatabase().rawQuery("SELECT id,json FROM " + table + " ORDER BY id", null);
        while (cur.moveToNext()) {
            T row = gson.fromJson(cur.getString(1), clazz);
            // Share rows get their id from the database row, overriding any id in the JSON.
            if (row instanceof UploadShare) {
                ((UploadShare) row).id = cur.getLong(0);
            }
            list.add(row);
        }
        cur.close();
        return list;
    }

    public Map<String, DramaViewInfo> getDramaViews() {
        Map<String, DramaViewInfo> views = new HashMap<>();
        Cursor cur = getReadableDatabase().rawQuery("SELECT streamId,json FROM drama_view", null);
        while (cur.moveToNext()) {
            // Keys come from the streamId column, not from the JSON.
            views.put(cur.getString(0), gson.fromJson(cur.getString(1), DramaViewInfo.class));
        }
        cur.close();
        return views;
    }
}
