/*
 * Keeps a SQLite database, PlayerDB, whose collection table holds favourite channels keyed by
 * channel id. The add, remove and load methods each open the database, run one statement or query,
 * and close it. Each catches and prints its own errors, so callers never see exceptions. Stream
 * URLs are stored AES-encrypted with AppConfig.aesKey and decrypted on load, so the key must stay
 * the same between writes and reads.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.remote.AppConfig;

import com.live.palyer.model.Model_LiveProgram;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * Reassigned by every operation and closed at its end, so it is not usable between calls.
     */
    public SQLiteDatabase db;
    public boolean debug = false;
    public String cacheTypeId = "99";
    public String AUTHJSONID = "101";

    public DbHelper(Context ct) {
        super(ct, "PlayerDB", null, 1);
    }

    public void removeFromCollection(Model_LiveProgram program) {

        try {
            db = this.getReadableDatabase();
            // Deletes by channelid, which is unique, so at most one row goes.
            db.execSQL("DELETE from collection where channelid=?", new Object[]{program.getId()});
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addToCollection(Model_LiveProgram program) {

        try {
            db = this.getReadableDatabase();

            // Because channelid is UNIQUE, REPLACE deletes an existing row for the same channel
            // and inserts a new one with a fresh id, so re-adding never duplicates. classifyId is
            // always written as 0.
            db.execSQL("REPLACE INTO collection(" +
                            "classifyId,dname,type,url,ico," +
                            "channelorder,note,hd," +
                            "channelid,timeshift,ismultitrack,timeshifturl," +
                            "recordid,isrecord,index_" +
                            ") values" +
                            "(?,?,?,?,?," +
                            "?,?,?," +
                            "?,?,?,?," +
                            "?,?,?)",
                    new Object[]{
                            0,
                            program.getDname(),
                            program.getType(),
                            AesCipher.encrypt(program.getUrl(), AppConfig.aesKey),
                            program.getIcon(),

                            program.getOrder(),
                            program.getNote(),
                            program.getHd(),

                            program.getId(),
                            program.getTimeshift(),
                            program.getIsmultitrack(),
                            program.getTimeshifturl(),

                            program.getRecordid(),
                            program.getIsrecord(),
                            program.getIndex(),
                    });
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // IF NOT EXISTS lets onUpgrade rerun this without error, but it also means existing tables
        // keep their old columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS cachelist (" +
                "id integer primary key autoincrement, jsonId INTEGER UNIQUE, json text" +
                ")");

        // Column order matters: loadCollection reads by index, id at 0 and classifyId through
        // index_ at 1 to 15.
        db.execSQL("CREATE TABLE IF NOT EXISTS collection (" +
                "id integer primary key autoincrement," +
                " classifyId INTEGER," +
                " dname varchar(50)," +
                " type varchar(50)," +
                " url varchar(50)," +
                " ico varchar(50)," +
                " channelorder varchar(50)," +
                " note varchar(50)," +
                " hd varchar(50)," +
                " channelid varchar(50) UNIQUE," +
                "timeshift INTEGER," +
                "ismultitrack INTEGER," +
                " timeshifturl  varchar(50)," +
                " recordid INTEGER," +
                " isrecord INTEGER," +
                "index_ INTEGER" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only creates missing tables; columns are never altered and data is never moved.
        onCreate(db);
    }

    /**
     * Returns every saved channel, or whatever was read before an error; never null.
     */
    public List<Model_LiveProgram> loadCollection() {
        List<Model_LiveProgram> programs = new ArrayList<>();
        try {
            db = this.getReadableDatabase();
            Cursor cur = this.db.rawQuery("Select * from collection", new String[]{});

            while (cur.moveToNext()) {

                Model_LiveProgram epg = new Model_LiveProgram();
                epg.setClassifyId(cur.getInt(1));
                epg.setDname(cur.getString(2));
                epg.setType(cur.getString(3));
                // Index 4 is url; a failed decrypt yields an empty URL rather than an exception.
                epg.setUrl(AesCipher.decrypt(cur.getString(4), AppConfig.aesKey));
                epg.setIcon(cur.getString(5));

                epg.setOrder(cur.getString(6));
                epg.setNote(cur.getString(7));
                epg.setHd(cur.getString(8));

                epg.setId(cur.getString(9));
                epg.setTimeshift(cur.getInt(10));
                epg.setIsmultitrack(cur.getInt(11));
                epg.setTimeshifturl(cur.getString(12));

                epg.setRecordid(cur.getInt(13));
                epg.setIsrecord(cur.getInt(14));
                epg.setIndex(cur.getInt(15));

                programs.add(epg);
            }
            cur.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return programs;
    }
}
