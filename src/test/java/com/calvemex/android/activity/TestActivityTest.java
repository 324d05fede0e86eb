/*
 * Checks TestActivity's MediaPlayer on AppConfig.testStreamUrl through Robolectric's media player
 * shadow. One test makes the stream playable and expects playback to start; the other makes it
 * throw and expects the player to stay idle.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.remote.AppConfig;
import app.remote.HttpRequest;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void preparedStreamStartsPlaying() {
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        // The media-player shadow plays only data sources it has been told about.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppConfig.testStreamUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Preparing finishes through posted callbacks, so the looper must run before the player
        // can reach STARTED.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.player).getState());
    }

    @Test
    public void anUnreadableStreamLeavesThePlayerIdle() {
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        // setDataSource on this URL now throws an IOException, so the player never leaves IDLE.
        ShadowMediaPlayer.addException(DataSource.toDataSource(AppConfig.testStreamUrl), new IOException("unreachable"));
        // As on a device, a call in the wrong state throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(activity.player).getState());
    }
}
