/*
 * Opens the system package installer for a downloaded APK. The instance method first checks, on
 * Android 8.0 and later, that the app may install packages. The static install() builds the view
 * intent, using a content URI from the app's FileProvider on Android 7.0 and later, where file
 * URIs can't be shared with other apps, and a plain file URI before that.
 */
package app.remote.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import app.remote.AppConfig;

import java.io.File;

public class ApkInstaller {
    /**
     * Request code the activity matches in onActivityResult to know it is back from the
     * install-permission screen.
     */
    public static final int REQUEST_CODE_INSTALL = 0x2001;

    public final Activity activity;
    public final String apkPath;

    public ApkInstaller(Activity activity, String apkPath) {
        this.activity = activity;
        this.apkPath = apkPath;
    }

    /**
     * Without the right to install packages the system screen that grants it is opened; the
     * activity calls install() again from onActivityResult(REQUEST_CODE_INSTALL).
     */
    public void install() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_CODE_INSTALL);
            return;
        }
        install(activity, apkPath);
    }

    public static void install(Context context, String path) {
        AppConfig.log("step: install " + path);
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the static method start the installer from any Context, not only an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", so the manifest's provider
            // must declare exactly that. The path must also lie in a directory the provider
            // exposes, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // The read grant lets the installer open the file behind the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
