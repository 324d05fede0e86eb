/*
 * Runs activity.decryptParams off the main thread, then writes the result into two TestSoActivity
 * views on the main thread. A null result from the IO step makes the UI step change nothing.
 */
package app.home.update;

import android.util.Pair;

import com.calvemex.android.activity.TestSoActivity;

import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;

/**
 * 在 IO 线程生成结果，再在主线程显示到界面。
 */
public class AsyncPairTask extends RxAsyncTask<Long, Pair<String, String>> {
    public final TestSoActivity activity;

    public AsyncPairTask(TestSoActivity activity, Long ts) {
        super(ts);
        this.activity = activity;
    }

    @Override
    public Pair<String, String> doInIOThread(Long ts) {
        // The ts given to the constructor is not the decrypt input. The input is the current
        // System.currentTimeMillis string, and ts only becomes the pair's first element, which the
        // agree button shows.
        String tsStr = String.valueOf(System.currentTimeMillis());
        String decrypted = activity.decryptParams(tsStr);
        if (decrypted != null) {
            return new Pair<>(String.valueOf(ts), decrypted);
        }
        return null;
    }

    @Override
    public void doInUIThread(Pair<String, String> result) {
        if (result != null) {
            TestSoActivity.getDisclaimerContent(activity).setText(result.second);
            TestSoActivity.getAgreeButton(activity).setText(result.first);
        }
    }
}
