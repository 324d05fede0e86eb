/*
 * Stand-in for RxUtil2's RxJavaUtils (not served): b(task) = doInIOThread, runs the task on
 * RxJava's IO scheduler; a(task) = executeAsyncTask, runs its IO part there and hands the result
 * to its UI part on the main thread.
 */
package d.F.a.c;

import android.os.Handler;
import android.os.Looper;

import d.F.a.c.c.a_2;
import d.F.a.c.c.b_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class d_2 {

    public static <T> Disposable b(b_2<T> task) {
        return Schedulers.io().scheduleDirect(() -> task.doInIOThread(task.getInData()));
    }

    public static <T, R> Disposable a(a_2<T, R> task) {
        return Schedulers.io().scheduleDirect(() -> {
            R result = task.doInIOThread(task.getInData());
            new Handler(Looper.getMainLooper()).post(() -> task.f(result));
        });
    }
}
