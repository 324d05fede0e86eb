/*
 * Builds WangluoceshiActivity after HttpRequest.init and checks the three labels it fills:
 * tv_wangsu, tv_yanchi and tv_lianwang.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.remote.AppConfig;
import app.remote.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WangluoceshiActivityTest {

    @Test
    public void pingOfTheTargetSettingShowsLossAndLatency() throws Exception {
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        // The target is asserted to be the loopback address before the screen starts, so the
        // expected zero-percent value does not depend on an outside host.
        assertEquals("127.0.0.1", AppConfig.pingTarget);
        WangluoceshiActivity activity = Robolectric.buildActivity(WangluoceshiActivity.class).setup().get();

        // Waits up to ten seconds for the latency label to end in ms. Its result is not asserted,
        // so a timeout surfaces as a failed regex check on tv_yanchi below.
        ScreenWait.until(() -> activity.tv_yanchi.getText().toString().endsWith("ms"), 10000);
        assertEquals("丢包率:0%", activity.tv_wangsu.getText().toString());
        assertTrue(activity.tv_yanchi.getText().toString().matches("延迟:\\d+ms"));
        assertEquals("联网正常", activity.tv_lianwang.getText().toString());
    }
}
