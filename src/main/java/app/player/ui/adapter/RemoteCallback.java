/*
 * Operations on the player's overlays and playback mode, declared as an interface so callers can
 * depend on these methods alone.
 */
package app.player.ui.adapter;

public interface RemoteCallback {
    void setBufferPromptVisible(boolean isShow);

    void setSwitchingLayoutVisible(boolean isVisible);

    void setLoadingLayoutVisible(boolean isVisible);

    void setTimeShiftLayoutVisible(boolean isVisible);

    void setControlBarVisible(boolean isVisible);

    void resetToLive();

    void showExitPopup();
}
