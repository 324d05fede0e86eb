/*
 * Runs the app as a standalone Robolectric program rather than a check: it picks the activity,
 * starts it with a focused window on a TV-sized landscape screen, and lets the main looper run for
 * about five seconds of real time. Keys injected through the platform are routed by
 * ShadowInputInjection. The results are the console output and the PNG.
 */
package com.yby.v10.rh.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvemex.android.activity.SplashCheck;

import backend.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its host does: the Application, then the manifest's launcher activity
 * (or the one named by -Dapp.activity), runs the main looper a few seconds, prints the texts on
 * screen and writes target/screen.png. Run with: mvn -q test-compile exec:exec
 * A screen named by -Dapp.activity is opened behind the licence check, from the state the app has
 * there: the splash runs its own steps up to the check, which the stand-in refuses, and the screen
 * gets what the splash hands on to the home: the home-type reply as "list_guide".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = ShadowInputInjection.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        // An empty property means the manifest's launcher activity is used.
        String name = System.getProperty("app.activity", "");
        Intent intent = new Intent();
        if (name.isEmpty()) {
            name = launcherActivity();
        } else {
            // Only a screen named explicitly gets the "list_guide" extra from
            // SplashCheck.listGuide().
            intent.putExtra("list_guide", SplashCheck.listGuide());
        }
        // No activity resolved, so the run ends with only a message.
        if (name == null) {
            System.out.println("No launcher activity in the manifest; name one with -Dapp.activity=<class>");
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // A TV has no touch screen: views take focus as they do on the device.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // windowFocusChanged(true) gives the window focus, so focus moves and key routing behave
        // as in a focused window.
        Activity activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        // Each round sleeps 20 ms and then advances the looper by 20 ms, so the virtual clock
        // keeps roughly in step with real time while background replies arrive.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Activity shown = activity;
        // Only the next started activity's name is reported; the text dump and screenshot still
        // come from the first activity.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("Started: " + next.getComponent());
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen of " + shown.getClass().getName() + ":");
        printTexts(root);
        // Math.max keeps the bitmap at least 1x1, because Bitmap.createBitmap rejects a zero width
        // or height when the root has not been laid out.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Wrote " + out.getPath());
        server.stop();
    }

    /**
     * Resolves MAIN/LAUNCHER within the app's own package and takes the first match, or null if
     * there is none.
     */
    private static String launcherActivity() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL);
        return found.isEmpty() ? null : found.get(0).activityInfo.name;
    }

    /**
     * Walks the tree depth-first in child order, skips any view that is not VISIBLE along with its
     * whole subtree, and prints each non-empty text indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
