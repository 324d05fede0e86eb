/*
 * Stand-in for RxUtil2's RxJavaUtils (not served): doInIOThread(task) runs the task on
 * RxJava's IO scheduler; executeAsyncTask(task) runs its IO part there and hands the result to its
 * UI part on the main thread.
 */
package com.xuexiang.rxutil2.rxjava;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;
import com.xuexiang.rxutil2.rxjava.task.RxIOTask;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtils {

    public static <T> Disposable doInIOThread(RxIOTask<T> task) {
        return Schedulers.io().scheduleDirect(() -> task.doInIOThread(task.getInData()));
    }

    public static <T, R> Disposable executeAsyncTask(RxAsyncTask<T, R> task) {
        return Schedulers.io().scheduleDirect(() -> {
            R result = task.doInIOThread(task.getInData());
            new Handler(Looper.getMainLooper()).post(() -> task.doInUIThread(result));
        });
    }
}
