/*
 * Play-record callback for the player library that keeps one Model_history row per DataSource sid
 * in DatabaseManager. Saving updates the matching row, or adds a new one, with the position,
 * index, JSON, play type and time. Resetting sets a found row's position to 0. Reading returns the
 * DataSource's own start position without touching the database.
 */
package app.startup;

import com.ev.player.model.Model_history;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.record.OnRecordCallBack;

import app.data.local.db.helper.DatabaseManager;

public class PlayHistoryRecorder implements OnRecordCallBack {
    public final AppStartupTask startupTask;

    public PlayHistoryRecorder(AppStartupTask startupTask) {
        this.startupTask = startupTask;
    }

    @Override
    public int onSaveRecord(DataSource dataSource, int current) {
        DatabaseManager database = DatabaseManager.getInstance(AppStartupTask.getApplication(startupTask));
        // The sid is the lookup key; if no row exists yet, a new history is built and added.
        Model_history history = database.findHistory(dataSource.getSid());
        if (history == null) {
            history = new Model_history();
            history.setPlayPos(current);
            history.setJson(dataSource.getJson());
            history.setSubcatid(dataSource.getSid());
            history.setPlayIndex(dataSource.getPlayingPos());
            history.setUpdateTime(System.currentTimeMillis());
            history.setIspsd(dataSource.getPlayType());
            database.addHistory(history);
        } else {
            history.setPlayPos(current);
            history.setSubcatid(dataSource.getSid());
            history.setJson(dataSource.getJson());
            history.setUpdateTime(System.currentTimeMillis());
            history.setPlayIndex(dataSource.getPlayingPos());
            history.setIspsd(dataSource.getPlayType());
            database.updateHistory(history);
        }
        // Returns the position it was given, unchanged.
        return current;
    }

    @Override
    public int onGetRecord(DataSource dataSource) {
        return dataSource.getStartPos();
    }

    @Override
    public int onResetRecord(DataSource dataSource) {
        DatabaseManager database = DatabaseManager.getInstance(AppStartupTask.getApplication(startupTask));
        Model_history history = database.findHistory(dataSource.getSid());
        // A missing row is left alone, and 0 is returned either way.
        if (history != null) {
            history.setPlayPos(0);
            history.setUpdateTime(System.currentTimeMillis());
            database.updateHistory(history);
        }
        return 0;
    }
}
