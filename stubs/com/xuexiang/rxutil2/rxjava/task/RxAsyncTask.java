/*
 * Stand-in for RxUtil2's RxAsyncTask (not served): a task holding its input, whose
 * doInIOThread(input) runs on an IO thread and whose doInUIThread(result) then runs on the main
 * thread, when it is handed to RxJavaUtils.executeAsyncTask.
 */
package com.xuexiang.rxutil2.rxjava.task;

public abstract class RxAsyncTask<T, R> {
    public final T inData;

    public RxAsyncTask(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }

    public abstract R doInIOThread(T t);

    public abstract void doInUIThread(R r);
}
