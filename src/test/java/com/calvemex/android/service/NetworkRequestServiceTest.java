/*
 * Tests NetworkRequestService, which fetches the config, sets AppConfig.update2 and queues message
 * 0 on its handler for the next refresh. setUp starts the server, loads the saved settings and
 * clears update2, so only the service can set the value the tests check. startAndAwaitConfig
 * starts the service and polls until message 0 is queued; both tests then check update2, and one
 * fails the primary config request on purpose.
 */
package com.calvemex.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.remote.AppConfig;
import backend.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The config refresh service against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequestServiceTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        AppConfig.loadSettings(RuntimeEnvironment.getApplication());
        // Cleared after loadSettings so that a value loaded from settings cannot pass the check.
        AppConfig.update2 = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refreshesTheConfigAndSchedulesTheNextRefresh() throws Exception {
        NetworkRequestService service = startAndAwaitConfig();
        assertEquals(server.baseUrl() + "/update2", AppConfig.update2);
        assertTrue(service.handler.hasMessages(0));
    }

    @Test
    public void takesTheGoogleCopyWhenTheConfigRequestFails() throws Exception {
        // Port 1 on loopback refuses the connection, so the primary request fails and the service
        // has to take update2 from its other config source.
        AppConfig.configUrl = "http://127.0.0.1:1/config";
        startAndAwaitConfig();
        assertEquals(server.baseUrl() + "/update2", AppConfig.update2);
    }

    private static NetworkRequestService startAndAwaitConfig() throws InterruptedException {
        // startCommand(0, 1) passes no flags and start id 1.
        NetworkRequestService service = Robolectric.buildService(NetworkRequestService.class).create().startCommand(0, 1).get();
        // Sleeps so that network threads can post their results, then runs the looper; it stops
        // once message 0 is queued or after ten seconds, and a timeout shows up in the callers'
        // assertions.
        for (long end = System.currentTimeMillis() + 10000; !service.handler.hasMessages(0) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return service;
    }
}
