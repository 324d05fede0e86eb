/*
 * Stand-in for RxUtil2's RxAsyncTask (not served): a task holding its input, whose
 * doInIOThread(input) runs on an IO thread and whose f(result) (doInUIThread) then runs on the
 * main thread, when it is handed to d.F.a.c.d_2.a.
 */
package d.F.a.c.c;

public abstract class a_2<T, R> {
    public final T inData;

    public a_2(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }

    public abstract R doInIOThread(T t);

    public abstract void f(R r);
}
