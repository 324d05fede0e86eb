package app.player.ui.adapter;

public interface RemoteCallback {
    void setBufferPromptVisible(boolean isShow);

    void setSwitchingLayoutVisible(boolean value);

    void setLoadingLayoutVisible(boolean isVisable);

    void setTimeShiftLayoutVisible(boolean isVisible);

    void setControlBarVisible(boolean isVisable);

    void resetToLive();

    void showExitPopup();
}
