/*
 * Stand-in for the playerbase player framework (not served): a data provider, which turns what the
 * video view is given to play into a playable data source, or an error, for its listener.
 */
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

public abstract class BaseDataProvider {

    public interface OnProviderListener {
        void onProviderDataSuccess(DataSource dataSource);

        void onProviderError(int code, Bundle bundle);
    }

    private OnProviderListener mOnProviderListener;

    public final void setOnProviderListener(OnProviderListener onProviderListener) {
        mOnProviderListener = onProviderListener;
    }

    public abstract void handleSourceData(DataSource sourceData);

    protected final void onProviderMediaDataSuccess(DataSource dataSource) {
        if (mOnProviderListener != null) {
            mOnProviderListener.onProviderDataSuccess(dataSource);
        }
    }

    protected final void onProviderError(int code, Bundle bundle) {
        if (mOnProviderListener != null) {
            mOnProviderListener.onProviderError(code, bundle);
        }
    }
}
