/*
 * Accepts a host exactly when the platform's default verifier does. The default is looked up on
 * every call, so a later change made through setDefaultHostnameVerifier applies here too.
 */
package app.startup;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class PlatformHostnameVerifier implements HostnameVerifier {

    public final ImageLoaderInitTask outer;

    public PlatformHostnameVerifier(ImageLoaderInitTask imageLoaderInitTask) {
        this.outer = imageLoaderInitTask;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // 使用平台默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
