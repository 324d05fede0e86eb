/*
 * Starts an EasyHttp GET download into a given file, with ApkDownloadListener handling completion.
 * It also checks whether a package is installed.
 */
package app.util;

import androidx.lifecycle.LifecycleOwner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.remote.AppConfig;

import com.hjq.http.EasyHttp;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.request.DownloadRequest;

import java.io.File;

public class DownloadUtils {

    public static void download(Context context, LifecycleOwner owner, File tempFile, String strUrl) {
        // An empty or non-HTTP URL returns early, so no listener callback ever runs.
        if(TextUtils.isEmpty(strUrl) || !AppConfig.isHttpUrl(strUrl)){
            Log.d("step::", "downLoad is not url");
            return;
        }
        // An existing file at the target path is deleted so the download does not mix with old
        // content. A directory at that path is left alone.
        if(tempFile.exists() && tempFile.isFile()){
            tempFile.delete();
        }
        Log.d("step:", "start downLoad cc");
        // The request is tied to the given LifecycleOwner.
        DownloadRequest request = EasyHttp.download(owner);
        request.method(HttpMethod.GET);
        request.file(tempFile);
        request.url(strUrl);
        request.listener(new ApkDownloadListener(context));
        request.start();
    }

    /**
     * Returns false only on NameNotFoundException. Any other exception from getPackageInfo
     * propagates to the caller.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // 通过PackageManager的getPackageInfo来判断应用是否安装
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }

        return installed;
    }
}
