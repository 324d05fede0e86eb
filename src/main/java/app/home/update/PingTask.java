/*
 * Runs a four-packet ping to AppConfig.pingTarget and reads its output line by line, posting
 * runnables to the activity's UI thread. Every line posts NetworkOkHintTask, then one runnable for
 * the loss check and one for the latency check, each a no-op when the line doesn't match. The loop
 * ends with the output; an IOException posts PingFailureUpdater.
 */
package app.home.update;

import com.calvemex.android.activity.WangluoceshiActivity;

import app.remote.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PingTask implements Runnable {
    public final WangluoceshiActivity activity;

    public PingTask(WangluoceshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Process process = Runtime.getRuntime().exec("ping -c 4 " + AppConfig.pingTarget);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    this.activity.runOnUiThread(new NetworkOkHintTask(this));
                    // Summary line of ping, e.g. "4 packets transmitted, 4 received, 0% packet loss"
                    if (line.contains("packet loss")) {
                        // "received, " is ten characters long. So in "4 packets transmitted, 4
                        // received, 0% packet loss" the cut starts at the loss value and ends
                        // after the first "%", giving "0%".
                        String loss = line.substring(line.indexOf("received") + 10, line.indexOf("%") + 1);
                        this.activity.runOnUiThread(new PacketLossUpdater(this, loss));
                    } else {
                        this.activity.runOnUiThread(new NoOpPingRunnable(this));
                    }
                    // Round-trip line "min/avg/max/mdev": takes the integer part of the average
                    if (line.contains("avg")) {
                        // For "rtt min/avg/max/mdev = 12.345/15.678/20.1/2.3 ms", the first slash
                        // from index 20 on ends the min value, so the cut up to the next "." gives
                        // "15ms".
                        int slashIndex = line.indexOf("/", 20);
                        String ping = line.substring(slashIndex + 1, line.indexOf(".", slashIndex)) + "ms";
                        this.activity.runOnUiThread(new PingLatencyUpdater(this, ping));
                    } else {
                        this.activity.runOnUiThread(new IdlePingRunnable(this));
                    }
                } else {
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.runOnUiThread(new PingFailureUpdater(this));
        }
    }
}
