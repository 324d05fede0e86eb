/*
 * Runnable holding a PingTask whose run method does nothing when posted.
 */
package app.home.update;

public class IdlePingRunnable implements Runnable {
    public final PingTask pingTask;

    public IdlePingRunnable(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    @Override
    public void run() {
    }
}
