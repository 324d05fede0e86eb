/*
 * Builds the splash and waits up to 15 seconds for both its authorization and a "Code:" refusal.
 * Then, with AppConfig filled in, it fetches home_type2 itself over OkHttp and returns that reply.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertTrue;

import app.remote.AppConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;

/**
 * Runs the splash, the app's own start, up to its licence check, which the stand-in refuses: the
 * config, the clock, the update check, the content host probe and the device authorization. It
 * waits for the code that the refused authorization shows, so its reply has been read. It
 * gives the home-type reply that the splash hands on to the home as "list_guide".
 */
public class SplashCheck {
    public static String listGuide() throws Exception {
        IndexActivity splash = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The failure message is shown only when the wait runs out.
        assertTrue("the splash reached no check", ScreenWait.until(() -> IndexActivity.isAuthorized(splash)
                && IndexActivity.getTvShowCode(splash).getText().toString().startsWith("Code:"), 15000));
        // The call blocks the test thread, which is allowed because it runs outside the main
        // looper.
        return new OkHttpClient().newCall(new Request.Builder().url(AppConfig.home_type2).build()).execute().body().string();
    }
}
