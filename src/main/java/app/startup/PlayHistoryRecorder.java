package app.startup;

import com.ev.player.model.Model_history;
import com.kk.taurus.playerbase.entity.DataSource;

import d.c.b.a.a.c_2;
import d.c.b.a.a.e_2;
import d.p.a.c.j.b_2;

/**
 * Stores a playback position per DataSource sid in the history database.
 */
public class PlayHistoryRecorder implements b_2 {
    public final AppStartupTask startupTask;

    public PlayHistoryRecorder(AppStartupTask startupTask) {
        this.startupTask = startupTask;
    }

    @Override
    public int a(DataSource dataSource, int current) {
        e_2 database = c_2.ga(AppStartupTask.getApplication(startupTask));
        Model_history history = database.yb(dataSource.getSid());
        if (history == null) {
            history = new Model_history();
            history.setPlayPos(current);
            history.setJson(dataSource.getJson());
            history.setSubcatid(dataSource.getSid());
            history.setPlayIndex(dataSource.getPlayingPos());
            history.setUpdateTime(System.currentTimeMillis());
            history.setIspsd(dataSource.getPlayType());
            database.Qa(history);
        } else {
            history.setPlayPos(current);
            history.setSubcatid(dataSource.getSid());
            history.setJson(dataSource.getJson());
            history.setUpdateTime(System.currentTimeMillis());
            history.setPlayIndex(dataSource.getPlayingPos());
            history.setIspsd(dataSource.getPlayType());
            database.Ra(history);
        }
        return current;
    }

    @Override
    public int c(DataSource dataSource) {
        return dataSource.getStartPos();
    }

    @Override
    public int a(DataSource dataSource) {
        e_2 database = c_2.ga(AppStartupTask.getApplication(startupTask));
        Model_history history = database.yb(dataSource.getSid());
        if (history != null) {
            history.setPlayPos(0);
            history.setUpdateTime(System.currentTimeMillis());
            database.Ra(history);
        }
        return 0;
    }
}
