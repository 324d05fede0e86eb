/*
 * Plays a title's routine source on the detail page, presses key 6 and follows the intent it
 * starts into OneKeyCruiseActivity, which measures the stream's speed. setUp runs the backend
 * through VodScreen and also starts a P2PTrans server on a port two above the backend's; tearDown
 * stops that server and restores the static DLString.serverPort for later tests.
 */
package com.calvemex.android.activity;

import static com.calvemex.android.player.VodScreen.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.calvemex.android.model.OneKey;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.calvemex.android.player.VodScreen;
import com.yby.v10.rh.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInServer;
import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.utils.common.DLString;

@RunWith(RobolectricTestRunner.class)
public class OneKeyCruiseActivityTest {
    private StandInServer server;
    private int port;

    @Before
    public void setUp() throws Exception {
        server = VodScreen.startBackend();
        // DLString.serverPort is static, so its value is saved here to be put back in tearDown.
        port = DLString.serverPort;
        DLString.serverPort = server.port + 2;
        // run returns 0 once the server is up on the chosen port, and the test depends on that.
        assertEquals(0, P2PTrans.run("", DLString.serverPort, false));
    }

    @After
    public void tearDown() {
        // Servers are kept by port, so removing the entry both stops this server and frees the map
        // for the next test.
        P2PTrans.servers.remove(DLString.serverPort).stop(0);
        DLString.serverPort = port;
        server.stop();
    }

    @Test
    public void keySixOnARoutineStreamMeasuresItsSpeed() {
        BaseVideoViewActivity detail = VodScreen.open("5001", "午夜的柳枝");
        detail.findViewById(R.id.routine_source_id).performClick();
        // Key 6 needs a stream id, and the player in state 3, before it does anything.
        idleUntil(() -> detail.mDataSource.getStreamId() != null && detail.videoView.getState() == 3);
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_6));

        Intent intent = shadowOf(detail).getNextStartedActivity();
        OneKey oneKey = (OneKey) intent.getSerializableExtra("OneKey");
        // The OneKey handed over carries the P2P server's port and the stream now playing.
        assertEquals(DLString.serverPort, oneKey.getPort());
        assertEquals(detail.mDataSource.getStreamId(), oneKey.getStreamId());

        OneKeyCruiseActivity cruise = Robolectric.buildActivity(OneKeyCruiseActivity.class, intent).setup().get();
        assertEquals(oneKey.getStreamId(), cruise.streamText.getText().toString());
        // averageSpeed becomes non-null only when the test finishes, and then the status text, the
        // speed and the formatted average must agree.
        idleUntil(() -> cruise.averageSpeed != null);
        assertEquals(cruise.getString(R.string.speed_test_completed), cruise.statusText.getText().toString());
        assertTrue(cruise.speedValue > 0);
        assertEquals(cruise.getString(R.string.average_speed, cruise.averageSpeed), cruise.speedText.getText().toString());
    }
}
