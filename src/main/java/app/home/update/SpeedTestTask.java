/*
 * Measures download throughput over one HTTP stream using 5-second connect and read timeouts. The
 * result goes into the activity's speedValue before the completion runnable is posted to the UI
 * thread.
 */
package app.home.update;

import com.calvemex.android.activity.OneKeyCruiseActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the stream through the local P2P kernel (the stream id is its local address) for up to
 * TEST_MILLIS or to its end, sets the activity's speedValue to the average in Mbit/s, then posts
 * SpeedTestCompleteRunnable.
 */
public class SpeedTestTask implements Runnable {
    public static final long TEST_MILLIS = 5000;

    public final OneKeyCruiseActivity activity;

    public SpeedTestTask(OneKeyCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // bytes and start sit outside the try, so a failed connection still produces a result:
        // zero bytes gives 0 Mbit/s.
        long bytes = 0;
        long start = System.nanoTime();
        try {
            URL url = new URL(activity.oneKey.getStreamId());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes += read;
                    // The time limit is checked only after a read returns, so a stalled read can
                    // run up to the 5-second read timeout past the limit.
                    if (System.nanoTime() - start > TEST_MILLIS * 1000000L) {
                        break;
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Elapsed time is floored at 1 ns so the division never divides by zero. For example,
        // 6,250,000 bytes in 5 s gives 6,250,000 × 8 / 1e6 / 5 = 10 Mbit/s.
        double seconds = Math.max(System.nanoTime() - start, 1L) / 1e9;
        activity.speedValue = bytes * 8 / 1e6 / seconds;
        activity.runOnUiThread(new SpeedTestCompleteRunnable(this));
    }
}
