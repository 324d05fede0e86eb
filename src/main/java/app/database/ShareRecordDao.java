/*
 * Reads and writes stream commit entries through the shared ShareDB helper.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import com.ev.player.model.CommitInfoOfStream;

import java.util.List;

/**
 * The committed stream entries, kept so that a later commit leaves out what was already recorded.
 */
public class ShareRecordDao {
    public final DatabaseManager db;

    public ShareRecordDao(DatabaseManager db) {
        this.db = db;
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        return db.queryAll(clazz);
    }

    public void saveAll(List<CommitInfoOfStream> streams) {
        SQLiteDatabase writable = db.getWritableDatabase();
        // All inserts share one transaction because insert uses the helper's same open database.
        // If any insert throws, endTransaction rolls them all back, and an empty list commits
        // nothing.
        writable.beginTransaction();
        try {
            for (CommitInfoOfStream stream : streams) {
                db.insert("share_record", stream);
            }
            writable.setTransactionSuccessful();
        } finally {
            writable.endTransaction();
        }
    }
}
