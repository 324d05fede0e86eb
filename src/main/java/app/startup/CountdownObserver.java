package app.startup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.timer.CountdownTimer;

public class CountdownObserver implements Observer<Long> {
    public final AppStartTaskBT appStartTask;
    public final CountdownTimer.Listener listener;

    public CountdownObserver(AppStartTaskBT startTaskBT, CountdownTimer.Listener countdownListener) {
        this.appStartTask = startTaskBT;
        this.listener = countdownListener;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Long value) {
        if (listener != null) listener.onCountdown(value);
    }

    @Override
    public void onSubscribe(Disposable checkUpdateWorker) {
    }
}
