/*
 * Checks that picking the hardware decoder on ShipinsetActivity is stored through DecoderPrefs,
 * updates the options on screen and is shown again by a newly opened screen.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.core.DecoderPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShipinsetActivityTest {

    @Test
    public void decoderChoiceIsStoredAndShown() {
        ShipinsetActivity activity = Robolectric.buildActivity(ShipinsetActivity.class).setup().get();
        assertEquals("软解码", activity.tv_jiema.getText().toString());

        // The hardware option stays hidden until the video row is clicked; choosing it stores
        // "yingjie", hides the option and shows its tick.
        activity.rl_shipin.performClick();
        assertEquals(View.VISIBLE, activity.rl_yingjie.getVisibility());
        activity.rl_yingjie.performClick();
        assertEquals("yingjie", DecoderPrefs.getJiemaMode(activity));
        assertEquals(View.GONE, activity.rl_yingjie.getVisibility());
        assertEquals(View.VISIBLE, activity.duihao_ying.getVisibility());

        // A second, separate instance reads the stored mode, which shows that the choice outlives
        // the screen.
        ShipinsetActivity reopened = Robolectric.buildActivity(ShipinsetActivity.class).setup().get();
        assertEquals("硬解码", reopened.tv_jiema.getText().toString());
    }
}
