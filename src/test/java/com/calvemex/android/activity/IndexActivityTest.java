package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.service.NetworkRequestService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yby.v10.rh.tv.R;

import app.remote.AppConfig;
import app.util2.PrefsUtil;
import backend.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J2-J5: the splash against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * Nothing listens on port 1 of the loopback address, so any config source pointed here fails
     * and the splash has to fall back to the next source.
     */
    private static final String BROKEN_URL = "http://127.0.0.1:1/config";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The expected URLs in every test are built from this server's baseUrl, so the server must
        // be running before the splash starts.
        server = StandInServer.start();
        // FileProvider keeps its roots in a static cache, and each Robolectric test has other app folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // AppConfig's fields are static and survive from test to test, so config URLs that an
        // earlier test pointed at BROKEN_URL are reloaded from the settings here.
        AppConfig.loadSettings(RuntimeEnvironment.getApplication());
        // Tests wait for update2 to become non-null as the sign that a config has been loaded, so
        // it must start out null.
        AppConfig.update2 = null;
        // passTheCheck and closeTheOfferedUpdate set this flag to true, and showsTheRefusalCode
        // expects it to be false.
        MyApplication.isPaused = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsTheConfigIntoAppConfig() {
        start();
        idleUntil(() -> AppConfig.update2 != null);
        assertEquals(server.baseUrl() + "/update2", AppConfig.update2);
        assertEquals(server.baseUrl() + "/home_type2", AppConfig.home_type2);
        assertEquals(server.baseUrl() + "/bs_auth/1", AppConfig.bs_auth_urls.get(0));
    }

    @Test
    public void takesTheGoogleCopyWhenTheConfigUrlFails() {
        // Only the first source is broken, yet update2 still ends up with the server's value,
        // which shows that the splash reached it through googleConfigUrl.
        AppConfig.configUrl = BROKEN_URL;
        start();
        idleUntil(() -> AppConfig.update2 != null);
        assertEquals(server.baseUrl() + "/update2", AppConfig.update2);
    }

    @Test
    public void takesTheCachedCopyWhenEverySourceFails() {
        // The cached copy is the server's config template with its {base} placeholder filled in
        // and "?cached" added to update2, so the assertion can tell this copy from a served one.
        String cached = server.data.get("config").toString().replace("{base}", server.baseUrl()).replace("/update2", "/update2?cached");
        PrefsUtil.putPref(RuntimeEnvironment.getApplication(), "ai_json", cached);
        // With all three URLs dead, the "ai_json" preference is the only place the config can come
        // from.
        AppConfig.configUrl = AppConfig.googleConfigUrl = AppConfig.serverConfigUrl = BROKEN_URL;
        start();
        idleUntil(() -> AppConfig.update2 != null);
        assertEquals(server.baseUrl() + "/update2?cached", AppConfig.update2);
    }

    @Test
    public void showsTheUpdateDialogForANewerVersion() {
        // Code 0 is the optional offer: the close button is shown and back dismisses the dialog.
        offerUpdate(0);
        IndexActivity activity = start();
        Dialog dialog = awaitDialog();
        // The title is "V" followed by the version number that offerUpdate wrote into the update
        // reply.
        assertEquals("V20260908", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_update_close).getVisibility());
        pressBack(dialog);
        assertFalse(dialog.isShowing());
        assertTrue(IndexActivity.isConfigLoaded(activity));
    }

    @Test
    public void aForcedUpdateKeepsTheAppOutOfHome() {
        // Code 1 is the forced offer: the close button is hidden, back leaves the dialog open and
        // the home never starts.
        offerUpdate(1);
        IndexActivity activity = start();
        Dialog dialog = awaitDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_close).getVisibility());
        pressBack(dialog);
        assertTrue(dialog.isShowing());
        // This waits for both the authorization and its refusal before passing the check, so that
        // message 6 arrives after the real check has finished and the splash's own result cannot
        // overwrite it.
        idleUntil(() -> IndexActivity.isAuthorized(activity) && refused(activity));
        passTheCheck(activity);
        // One second of real time gives a home launch every chance to happen before the test
        // asserts that it did not.
        idleFor(1000);
        assertFalse(IndexActivity.isConfigLoaded(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theOpsAuthSetupTakesTheApiUpdateCheckAndTheApiHome() {
        // Setting isopsauth on the config's "Ai" object sends the splash down the API route for
        // both the update check and the home; the ends of that route are asserted here as
        // HOME_DYNA_API.
        server.data.getAsJsonObject("config").getAsJsonObject("Ai").addProperty("isopsauth", true);
        offerUpdate(0);
        IndexActivity activity = start();
        Dialog dialog = awaitDialog();
        assertEquals("V20260908", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        pressBack(dialog);
        idleUntil(() -> IndexActivity.isAuthorized(activity) && refused(activity));
        passTheCheck(activity);
        // A one-element array lets the lambda store the intent it polls for.
        Intent[] home = new Intent[1];
        idleUntil(() -> (home[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(IndexActivity.HOME_DYNA_API, home[0].getComponent().getClassName());
    }

    @Test
    public void closingTheOfferedUpdateGoesOnToTheHome() {
        closeTheOfferedUpdate();
    }

    @Test
    public void closingTheApiUpdateOfferGoesOnToTheHome() {
        server.data.getAsJsonObject("config").getAsJsonObject("Ai").addProperty("isopsauth", true);
        closeTheOfferedUpdate();
    }

    /**
     * The close button, pressed once the licence check has passed, lets the splash go on.
     */
    private void closeTheOfferedUpdate() {
        offerUpdate(0);
        IndexActivity activity = start();
        Dialog dialog = awaitDialog();
        idleUntil(() -> IndexActivity.isAuthorized(activity) && refused(activity));
        // Setting this flag is what passTheCheck does to mark a passed check; here, clicking close
        // takes the place of message 6 as the step that lets the splash go on.
        MyApplication.isPaused = true;
        dialog.findViewById(R.id.tv_update_close).performClick();
        Intent[] home = new Intent[1];
        idleUntil(() -> (home[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(home[0]);
    }

    @Test
    public void theUpdateButtonDownloadsTheApkForTheInstaller() throws Exception {
        offerUpdate(0);
        IndexActivity activity = start();
        // Clicking update downloads the APK and then starts the installer with a VIEW intent.
        awaitDialog().findViewById(R.id.tv_update_update).performClick();
        Intent[] install = new Intent[1];
        idleUntil(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file must hold exactly the body of the server's "apk" entry, so the download is
        // compared as text.
        File apk = new File(activity.getExternalCacheDir(), "update.apk");
        assertEquals(server.data.get("apk").getAsString(), new String(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void showsTheRefusalCode() {
        IndexActivity activity = start();
        idleUntil(() -> refused(activity));
        assertEquals("Code:113", IndexActivity.getTvShowCode(activity).getText().toString());
        assertEquals(View.GONE, activity.loadContainer.getVisibility());
        assertEquals(View.VISIBLE, IndexActivity.getQrcodeLayout(activity).getVisibility());
        // A refusal alone never sets isPaused.
        assertFalse(MyApplication.isPaused);
    }

    @Test
    public void behindThePassedCheckStartsTheHomeWithListGuide() {
        IndexActivity activity = start();
        // Config, authorization and refusal must all be done; passing the check any earlier would
        // race with the splash's own steps.
        idleUntil(() -> IndexActivity.isConfigLoaded(activity) && IndexActivity.isAuthorized(activity) && refused(activity));
        passTheCheck(activity);
        Intent[] home = new Intent[1];
        idleUntil(() -> (home[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(IndexActivity.HOME_STAR, home[0].getComponent().getClassName());
        // The list_guide extra is parsed back to JSON, so it is compared with the server's
        // home_type2 reply by structure rather than by string formatting.
        assertEquals(server.data.get("home_type2"), JsonParser.parseString(home[0].getStringExtra("list_guide")));
        assertEquals(NetworkRequestService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals("127.0.0.1:" + server.port, AppConfig.defaultHost);
    }

    private static IndexActivity start() {
        // setup() runs create, start and resume, so the splash starts its requests before this
        // returns.
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * The update reply is changed on the live server, so this must run before start(), because the
     * splash reads that reply as soon as it starts.
     */
    private void offerUpdate(int code) {
        JsonObject data = server.data.getAsJsonObject("update").getAsJsonObject("data");
        data.addProperty("isupdate", true);
        data.addProperty("version", 20260908);
        data.addProperty("code", code);
    }

    /**
     * Any text in the code view counts as a refusal, whatever the code.
     */
    private static boolean refused(IndexActivity activity) {
        return IndexActivity.getTvShowCode(activity).getText().length() > 0;
    }

    /**
     * What a passed device authorization does.
     */
    private static void passTheCheck(IndexActivity activity) {
        MyApplication.isPaused = true;
        IndexActivity.getHandler(activity).sendEmptyMessage(6);
    }

    /**
     * Waits up to 10 seconds; if no dialog ever shows, this returns null and the caller fails on
     * it.
     */
    private static Dialog awaitDialog() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void pressBack(Dialog dialog) {
        // A key down and then a key up make up one full back press; the idle afterwards lets the
        // dialog's handling run before the caller asserts.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(BooleanSupplier done) {
        // The limit is 10 seconds of real time, and running out is not an error here: the loop
        // simply ends, and the assertion that follows is what fails.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idleFor(20);
        }
    }

    private static void idleFor(long ms) {
        // The wait is measured in real time: the thread sleeps 10 ms so the server and worker
        // threads can move on, then drains whatever they have posted to the main looper.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
