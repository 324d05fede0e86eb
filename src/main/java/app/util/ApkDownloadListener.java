package app.util;

import android.content.Context;
import android.util.Log;

import app.remote.AppConfig;
import app.remote.install.ApkInstaller;

import d.m.b.f.b_2;

import java.io.File;

public class ApkDownloadListener implements b_2 {
    public final Context context;
    public ApkDownloadListener(Context context) {
        this.context = context;
    }
    @Override
    public void g(File file) {
        Log.d("step::", "Down onStart...");
    }

    @Override
    public void a(File file, int progress) {
        AppConfig.log("step:: progress=" + progress);
    }

    @Override
    public void c(File file) {
        Log.d("step::", "Down onComplete...");
        new Thread(() -> {
            if (file != null) {
                ApkInstaller.install(context, file.getAbsolutePath());
            }
        }).start();
    }

    @Override
    public void f(File file) {
        AppConfig.log("step:: onEnd=");

    }

    @Override
    public void a(File file, Exception e) {
        if (file != null) {
            file.delete();
        }
    }
}
