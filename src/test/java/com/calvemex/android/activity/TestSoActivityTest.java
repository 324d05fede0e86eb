/*
 * Builds TestSoActivity under Robolectric only after HttpRequest.init (with false) and
 * MyApplication.initJni have run, so the activity's setup finds both ready. It then waits up to
 * five seconds for btnAgree to gain text and checks the text on both labels.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertTrue;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.remote.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TestSoActivityTest {

    @Test
    public void eachTickShowsTheDecryptedTimestamp() throws Exception {
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        MyApplication.initJni();
        ActivityController<TestSoActivity> controller = Robolectric.buildActivity(TestSoActivity.class).setup();
        TestSoActivity activity = controller.get();

        assertTrue(ScreenWait.until(() -> activity.btnAgree.getText().length() > 0, 5000));
        // btnAgree needs one or more digits, while the content label must hold exactly 13 digits.
        assertTrue(activity.btnAgree.getText().toString().matches("\\d+"));
        assertTrue(activity.tv_disclaimer_content.getText().toString().matches("\\d{13}"));
        controller.destroy();
    }
}
