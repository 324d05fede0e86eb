package app.remote.common;

import app.remote.util.ConfigLoader;

/**
 * The config loader under its other name: a Listener is a ConfigLoader.Callback whose onError is
 * onFailure, so it is passed to ConfigLoader.load as is.
 */
public class GoogleConfigRequest {

    public interface Listener extends ConfigLoader.Callback {
        void onFailure(Exception e);

        @Override
        default void onError(Exception e) {
            onFailure(e);
        }
    }
}
