package com.calvemex.android.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import app.core.AppConstants;
import backend.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An update message downloads the APK and hands its path to the install receiver, also when
 * the file is already whole (the resumed request is refused with 416).
 */
@RunWith(RobolectricTestRunner.class)
public class MsgBroadcastReceiverTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadsTheApkAndAsksForItsInstall() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.registerReceiver(new MsgBroadcastReceiver(home), new IntentFilter(AppConstants.BroadcastActions.ACTION_UPDATE));
        List<String> installs = new ArrayList<>();
        home.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                installs.add(intent.getStringExtra("path"));
            }
        }, new IntentFilter(AppConstants.BroadcastActions.ACTION_INSTALL));

        for (int expected = 1; expected <= 2; expected++) {
            home.sendBroadcast(new Intent(AppConstants.BroadcastActions.ACTION_UPDATE).putExtra("url", server.baseUrl() + "/apk/app.apk"));
            // Polls for at most ten seconds of wall time. The sleep gives other threads time to
            // work, and idling the paused main looper delivers queued broadcasts, so each pass
            // needs both.
            for (long end = System.currentTimeMillis() + 10000; installs.size() < expected && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // After round one exactly one path must be listed and after round two exactly two, so
            // an extra install from one broadcast also fails here.
            assertEquals(expected, installs.size());
        }
        File apk = new File(home.getExternalCacheDir(), "update.apk");
        assertEquals(apk.getAbsolutePath(), installs.get(1));
        assertEquals(server.data.get("apk").getAsString(), new String(Files.readAllBytes(apk.toPath())));
    }
}
