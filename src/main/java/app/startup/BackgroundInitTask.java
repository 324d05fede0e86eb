package app.startup;

import d.E.a.e.a_2;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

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

        AndroidLogAdapter logAdapter = new AndroidLogAdapter();
        // Registers a newly created AndroidLogAdapter with Logger.addLogAdapter.
        Logger.addLogAdapter(logAdapter);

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
