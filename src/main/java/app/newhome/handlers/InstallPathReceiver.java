/*
 * A broadcast receiver tied to the home activity: it records the APK path on the activity and
 * builds a new ApkInstaller for each broadcast.
 */
package app.newhome.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvemex.android.newhome.NewHomeStarActivity;

import app.remote.install.ApkInstaller;

/**
 * ACTION_INSTALL (extra "path", the downloaded APK): keeps the path for the home's
 * onActivityResult and starts the install, which first asks for the install right when the app
 * lacks it.
 */
public class InstallPathReceiver extends BroadcastReceiver {
    public final NewHomeStarActivity activity;

    public InstallPathReceiver(NewHomeStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra gives null when the broadcast carries no "path", and that null is stored
        // and passed to the installer as it is.
        activity.apkUrl = intent.getStringExtra("path");
        new ApkInstaller(activity, activity.apkUrl).install();
    }
}
