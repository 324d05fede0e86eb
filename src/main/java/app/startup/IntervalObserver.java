/*
 * RxJava Observer that passes each emitted count to an optional IntervalTimer.Listener. The
 * subscription, error and completion signals are accepted and ignored.
 */
package app.startup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.timer.IntervalTimer;

public class IntervalObserver implements Observer<Long> {
    public final AppStartTaskBT appStartTask;
    public final IntervalTimer.Listener listener;

    public IntervalObserver(AppStartTaskBT startTaskBT, IntervalTimer.Listener tickListener) {
        this.appStartTask = startTaskBT;
        this.listener = tickListener;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Long value) {
        // A null listener is allowed; the ticks are then dropped.
        if (listener != null) listener.onTick(value);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
