package app.startup;

import d.E.a.e.a_2;
import d.z.a.d_2;
import d.z.a.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class BackgroundInitTask extends a_2 {
    @Override
    public Executor Bda() {
        return super.Bda();
    }

    @Override
    public void run() {
        long m1 = System.currentTimeMillis();

        d_2 crashWrapper = new d_2();
        // Registers a newly created d_2 with j_2.b.
        j_2.b(crashWrapper);

    }

    @Override
    public List<Class<? extends a_2>> yda() {
        List<Class<? extends a_2>> classes = new ArrayList<>();
        classes.add(ConfigInitTask.class);
        classes.add(ImageLoaderInitTask.class);
        return classes;
    }

    @Override
    public boolean zda() {
        return false;
    }
}
