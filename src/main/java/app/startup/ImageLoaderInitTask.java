/*
 * Startup task that does several things in order on the CPU executor. It applies the package theme
 * and fills the static AppConfig.NetworkInfo and DeviceInfo fields with device details. It then
 * initialises HttpRequest and points Glide's GlideUrl loading at a custom OkHttp client. That
 * client uses the platform's default trust store, short timeouts and headers that look like a
 * desktop browser. ConfigInitTask lists this task as a dependency because it reads the MAC address
 * written here.
 */
package app.startup;

import android.app.Application;
import android.os.Build;

import cn.dolit.utils.common.Debuger;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.core.AppConstants;
import app.remote.AppConfig;
import app.remote.HttpRequest;
import app.remote.LogInterceptor;
import app.theme.ThemeHelper;

import d.E.a.c.TaskExecutorManager;
import d.E.a.e.StartTask;
import app.device.CpuSerial;
import app.device.MacAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ImageLoaderInitTask extends StartTask {


    public Application application;
    public ImageLoaderInitTask(Application application) {
        this.application = application;
    }

    @Override
    public Executor runOnExecutor() {
        return TaskExecutorManager.getInstance().getCPUThreadPoolExecutor();
    }

    // 定义一个方法来创建 SslClient
    public final OkHttpClient createSslClient() throws KeyManagementException, NoSuchAlgorithmException {
        // Passing a null KeyStore to init makes the factory use the platform's default trusted
        // certificates, so no custom certificates are added.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        X509TrustManager trustManager = null;
        // Only the first X509TrustManager is used, because OkHttp's sslSocketFactory overload
        // needs that exact trust manager alongside the socket factory.
        for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                trustManager = (X509TrustManager) tm;
                break;
            }
        }
        if (trustManager == null) {
            throw new KeyManagementException("No X509TrustManager available");
        }
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting fails after 3 seconds and reading after 6 seconds, so a slow image host ends
        // that request rather than stalling the load.
        builder.connectTimeout(3L, TimeUnit.SECONDS);
        builder.readTimeout(6L, TimeUnit.SECONDS);
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        builder.hostnameVerifier(new PlatformHostnameVerifier(this));
        builder.addInterceptor(new LogInterceptor(true));
        // 添加拦截器模拟浏览器行为
        builder.addInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            // 使用完整的浏览器 User-Agent
            requestBuilder.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
            requestBuilder.header("Accept", "image/webp,image/apng,image/*,*/*;q=0.8");

            return chain.proceed(requestBuilder.build());
        });
        return builder.build();
    }

    /**
     * Everything is in one try block, so the first failure skips all later steps. For example, if
     * getSerial returns null, toLowerCase throws, and MODEL, packageName, sn and version all keep
     * their earlier values.
     */
    public final void initDeviceInfo() {
        try {
            // 获取 MAC 地址
            AppConfig.NetworkInfo.mac = MacAddress.getMac();
            // 获取 CPU ID
            AppConfig.NetworkInfo.cpuId = CpuSerial.getSerial(application).toLowerCase();
            Debuger.printfError("cpuid", AppConfig.NetworkInfo.cpuId);
            Debuger.printfError("PKG_NAME", AppConstants.packageName);
            // 获取设备型号
            AppConfig.NetworkInfo.MODEL = Build.MODEL;
            AppConfig.NetworkInfo.buildDate = "20260907";
            Debuger.printfError("PKG_NAME", AppConstants.packageName);
            // 获取包名
            AppConfig.NetworkInfo.packageName = application.getPackageName();
            // The chained assignment gives NetworkInfo.sn and DeviceInfo.serialNo the same
            // Build.SERIAL value.
            AppConfig.NetworkInfo.sn = AppConfig.DeviceInfo.serialNo = Build.SERIAL;
            // getPackageInfo throws NameNotFoundException if the name is unknown. That lands in
            // the catch, leaving both the version field and storedVersion unset.
            MyApplication.storedVersion = AppConfig.NetworkInfo.version = application.getPackageManager().getPackageInfo(AppConfig.NetworkInfo.packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        long begin = System.currentTimeMillis();

        // 应用主题配置
        ThemeHelper.configureByPackage(application);


        // Device fields are filled before HttpRequest.init and before this task finishes, so later
        // code that reads them sees values rather than defaults.
        initDeviceInfo();

        // 初始化网络请求库
        HttpRequest.init(application, false);

        try {
            // If createSslClient throws, the catch leaves the Glide registry unchanged and images
            // load through its existing GlideUrl loader.
            com.bumptech.glide.Glide.get(application).getRegistry().replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(createSslClient()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Class<? extends StartTask>> getDependsTaskList() {
        List<Class<? extends StartTask>> classes = new ArrayList<>();
        // Only the crash-report task must come first, so a failure in this task's startup work can
        // already be recorded.
        classes.add(CrashReportInitTask.class);
        return classes;
    }

    @Override
    public boolean needWait() {
        return false;
    }
}
