/*
 * Stand-in for the playerbase player framework (not served): PlayerStateGetter, with
 * the fork's getDataSource().
 */
package com.kk.taurus.playerbase.receiver;

import com.kk.taurus.playerbase.entity.DataSource;

public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();

    DataSource getDataSource();
}
