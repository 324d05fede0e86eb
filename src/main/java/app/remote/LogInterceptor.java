/*
 * OkHttp interceptor that, when enabled, logs each request's method and URL before it is sent.
 * After the reply it logs the status code, URL and elapsed milliseconds. When disabled it only
 * passes the request on.
 */
package app.remote;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {
    public final boolean enabled;

    public LogInterceptor(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled) {
            return chain.proceed(request);
        }
        // The timing wraps chain.proceed, so it covers everything after this interceptor. An
        // IOException from proceed skips the second log line.
        long begin = System.currentTimeMillis();
        AppConfig.log("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        AppConfig.log("<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - begin) + " ms)");
        return response;
    }
}
