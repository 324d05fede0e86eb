/*
 * Callback for subtitle settings: a new delay value, or a one-step move up or down.
 */
package com.ev.player.callback;

public interface SubtitleSettingCallBack {
    void onSubtitleDelayChanged(long delay);

    void onSubtitleMove(boolean up);
}
