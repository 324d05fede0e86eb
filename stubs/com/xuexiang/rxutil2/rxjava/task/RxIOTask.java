/*
 * Stand-in for RxUtil2's RxIOTask (not served): a task holding its input, whose doInIOThread(input)
 * runs on an IO thread when it is handed to RxJavaUtils.doInIOThread.
 */
package com.xuexiang.rxutil2.rxjava.task;

public abstract class RxIOTask<T> {
    public final T inData;

    public RxIOTask(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }

    public abstract Void doInIOThread(T t);
}
