/*
 * Stand-in for the playerbase player framework (not served): PlayerStateGetter under its shrunk
 * name, with the fork's getDataSource().
 */
package d.p.a.c.i;

import com.kk.taurus.playerbase.entity.DataSource;

public interface n_2 {
    int getState();

    int getCurrentPosition();

    int getDuration();

    DataSource getDataSource();
}
