/*
 * Stand-in for the playerbase player framework (not served): the play record manager and its
 * config, the record count and the store the positions go to.
 */
package com.kk.taurus.playerbase.record;

import com.kk.taurus.playerbase.entity.DataSource;

public class PlayRecordManager {
    private static RecordConfig config;

    public static void setRecordConfig(RecordConfig recordConfig) {
        config = recordConfig;
    }

    public static RecordConfig getConfig() {
        return config;
    }

    public static int save(DataSource dataSource, int position) {
        return config == null ? 0 : config.invoker.onSaveRecord(dataSource, position);
    }

    public static int get(DataSource dataSource) {
        return config == null ? 0 : config.invoker.onGetRecord(dataSource);
    }

    public static int reset(DataSource dataSource) {
        return config == null ? 0 : config.invoker.onResetRecord(dataSource);
    }

    public static class RecordConfig {
        public final int maxRecordCount;
        public final OnRecordCallBack invoker;

        RecordConfig(int maxRecordCount, OnRecordCallBack invoker) {
            this.maxRecordCount = maxRecordCount;
            this.invoker = invoker;
        }

        public static class Builder {
            private int maxRecordCount = 200;
            private OnRecordCallBack invoker;

            public Builder setMaxRecordCount(int count) {
                this.maxRecordCount = count;
                return this;
            }

            public Builder setOnRecordCallBack(OnRecordCallBack recordInvoker) {
                this.invoker = recordInvoker;
                return this;
            }

            public RecordConfig build() {
                return new RecordConfig(maxRecordCount, invoker);
            }
        }
    }
}
