/*
 * Writes a live list JSON body to MMKV under "cache_lives_rh", the key ItemSelectLoader reads;
 * LiveListCacheCallback submits it to TaskExecutor.
 */
package live.fragment;

import app.util.MmkvUtils;

public class SaveCacheRunnable implements Runnable {
    public final LiveListCacheCallback callback;
    public final String cachedJson;
    public SaveCacheRunnable(LiveListCacheCallback callback, String cachedJson) {
        this.callback = callback;
        this.cachedJson = cachedJson;
    }

    @Override
    public void run() {
        MmkvUtils.putString("cache_lives_rh", cachedJson);
    }
}
