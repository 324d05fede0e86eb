/*
 * Stand-in for RxUtil2's RxIOTask (not served): a task holding its input, whose doInIOThread(input)
 * runs on an IO thread when it is handed to d.F.a.c.d_2.b.
 */
package d.F.a.c.c;

public abstract class b_2<T> {
    public final T inData;

    public b_2(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }

    public abstract Void doInIOThread(T t);
}
