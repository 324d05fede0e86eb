/*
 * Stand-in for the playerbase player framework (not served): the listener a player kernel's errors
 * go to, and the error codes.
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_DATA_PROVIDER_ERROR = -88000;
    int ERROR_EVENT_IO = -88014;

    void onErrorEvent(int errorCode, Bundle bundle);
}
