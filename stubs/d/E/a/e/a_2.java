/*
 * Stand-in for the start-up task dispatcher library (not served): the task base.
 * Bda() is the executor the task runs on, yda() the task classes it waits for,
 * zda() whether the dispatcher's await() waits for it.
 */
package d.E.a.e;

import java.util.List;
import java.util.concurrent.Executor;

import d.E.a.c.b_2;

public abstract class a_2 implements Runnable {

    public Executor Bda() {
        return b_2.getInstance().vda();
    }

    public List<Class<? extends a_2>> yda() {
        return null;
    }

    public boolean zda() {
        return false;
    }
}
