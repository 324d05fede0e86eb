/*
 * Lets Robolectric create the application object and then reads the static state its onCreate
 * leaves behind: device fields in AppConfig.NetworkInfo, the HttpRequest client, the AppConstants
 * tags, the playerbase decoder plans and play-record config, and the EasyHttp client. The test
 * does no setup of its own, so every value it checks must already be in place when its first
 * statement runs.
 */
package com.calvemex.android.iptv.arb.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.ijkplayer.IjkPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.MD5Utils;
import app.core.AppConstants;
import app.remote.AppConfig;
import app.remote.HttpRequest;
import app.startup.PlayHistoryRecorder;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateRunsTheStartupTasksInDependencyOrder() {
        // Robolectric builds the application before the test method runs, so both the runtime
        // object and the static getInstance must be that same MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(RuntimeEnvironment.getApplication(), MyApplication.getInstance());

        // ImageLoaderInitTask: device info and the HTTP client
        assertNotNull(AppConfig.NetworkInfo.mac);
        assertNotNull(AppConfig.NetworkInfo.cpuId);
        assertEquals("com.yby.v10.rh.tv", AppConfig.NetworkInfo.packageName);
        assertNotNull(HttpRequest.client);
        // ConfigInitTask ran after it, on the MAC it set
        assertEquals(MD5Utils.digest(AppConfig.NetworkInfo.mac).substring(8, 24), AppConstants.deviceIdTag);
        // deviceIdTag is the 16 characters at indexes 8 to 23 of the MAC's digest; userAgentTag
        // must have the same length of 16, though its source is not checked.
        assertEquals(16, AppConstants.userAgentTag.length());
        // AppStartupTask, which onCreate waits for: decoder plans, play record, HTTP config
        assertEquals(ExoMediaPlayer.class.getName(), com.kk.taurus.playerbase.config.PlayerConfig.getPlan(2).getClassPath());
        // Plan id 2 must map to the ExoPlayer class and plan id 1 to IjkPlayer.
        assertEquals(IjkPlayer.class.getName(), com.kk.taurus.playerbase.config.PlayerConfig.getPlan(1).getClassPath());
        assertTrue(com.kk.taurus.playerbase.config.PlayerConfig.isPlayRecordOpen());
        // Play history keeps at most 100 records and writes them through PlayHistoryRecorder.
        assertEquals(100, com.kk.taurus.playerbase.record.PlayRecordManager.getConfig().maxRecordCount);
        assertTrue(com.kk.taurus.playerbase.record.PlayRecordManager.getConfig().invoker instanceof PlayHistoryRecorder);
        assertNotNull(com.hjq.http.EasyConfig.getInstance().getClient());
    }
}
