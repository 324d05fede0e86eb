/*
 * Runnable holding a PingTask; its run method is empty, so posting it changes nothing.
 */
package app.home.update;

public class NoOpPingRunnable implements Runnable {
    public final PingTask pingTask;

    public NoOpPingRunnable(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    @Override
    public void run() {
    }
}
