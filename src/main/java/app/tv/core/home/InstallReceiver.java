/*
 * Receiver in the home activity that turns an install broadcast into an ApkInstaller run.
 */
package app.tv.core.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;

import app.remote.install.ApkInstaller;

/**
 * ACTION_INSTALL (extra "path", the downloaded APK): keeps the path for the home's
 * onActivityResult and starts the install, which first asks for the install right when the app
 * lacks it.
 */
public class InstallReceiver extends BroadcastReceiver {
    public final NewHomeDynaApiActivity activity;

    public InstallReceiver(NewHomeDynaApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // apkUrl is stored before install() so that, when the permission screen returns, the
        // activity can call install() again with the same path.
        activity.apkUrl = intent.getStringExtra("path");
        new ApkInstaller(activity, activity.apkUrl).install();
    }
}
