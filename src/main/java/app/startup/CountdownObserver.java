package app.startup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import d.h.a.a.k_2;

public class CountdownObserver implements Observer<Long> {
    public final AppStartTaskBT appStartTask;
    public final k_2.a_2 listener;

    public CountdownObserver(AppStartTaskBT startTaskBT, k_2.a_2 countdownListener) {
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
        if (listener != null) listener.G(value);
    }

    @Override
    public void onSubscribe(Disposable checkUpdateWorker) {
    }
}
