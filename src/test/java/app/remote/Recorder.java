/*
 * Keeps the first answer from DNS, request and EPG callbacks in two volatile fields, so the
 * waiting test thread sees writes made on other threads. await() polls those fields while running
 * queued main-looper work.
 */
package app.remote;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util2.EpgRequest;

/**
 * Records what a resolver, request or EPG callback hears; await() idles the main looper in a short
 * loop until an answer has come or five seconds have passed.
 */
public class Recorder implements DomainResolver.DnsListener, Requests.ResultCallback, EpgRequest.EpgCallback {
    public volatile String success;
    public volatile String failure;

    @Override
    public void onSuccess(String data) {
        success = data;
    }

    @Override
    public void onError(String msg) {
        // String.valueOf turns a null message into "null", so a failure with no text still ends
        // the wait.
        failure = String.valueOf(msg);
    }

    @Override
    public void onFailure(String msg) {
        failure = String.valueOf(msg);
    }

    @Override
    public void onSuccess(String jsonStr, String tvId) {
        success = jsonStr;
    }

    @Override
    public void onFailure(String path, String tvId, int status) {
        failure = path;
    }

    public Recorder await() throws InterruptedException {
        // The limit is 15 seconds; on timeout await returns with both fields null instead of
        // throwing.
        long end = System.currentTimeMillis() + 15000;
        while (success == null && failure == null && System.currentTimeMillis() < end) {
            // Callbacks posted to the main looper run only when it is idled; without this the loop
            // would sit out the full limit.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return this;
    }
}
