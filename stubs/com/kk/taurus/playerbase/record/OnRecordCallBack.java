/*
 * Stand-in for the playerbase player framework (not served): what stores a play position
 * (save, get, reset).
 */
package com.kk.taurus.playerbase.record;

import com.kk.taurus.playerbase.entity.DataSource;

public interface OnRecordCallBack {
    int onSaveRecord(DataSource dataSource, int position);

    int onGetRecord(DataSource dataSource);

    int onResetRecord(DataSource dataSource);
}
