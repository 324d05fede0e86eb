/*
 * Runs one app-wide repeating timer. start() cancels any running one, then calls the listener
 * every periodMs with counts 0, 1, 2 and so on. The first tick comes one period after start, on
 * RxJava's computation scheduler rather than the main thread.
 */
package app.timer;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class IntervalTimer {
    public static Disposable disposable;

    public interface Listener {
        void onTick(long count);
    }

    public static void start(long periodMs, Listener listener) {
        cancel();
        disposable = Observable.interval(periodMs, TimeUnit.MILLISECONDS).subscribe(listener::onTick);
    }

    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
