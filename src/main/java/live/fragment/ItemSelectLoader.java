/*
 * Loads content for the fragment's current category type id when run and delivers it through the
 * fragment's handler. A null id posts message 101, and nothing else happens once the fragment has
 * no activity. Type "1111" is handed to the fragment, "2222" replays the cached live list and may
 * request a fresh one, and "8888" uses its saved VOD content when present. Every other id is
 * fetched over HTTP, with the reply handled by ItemSelectCallback.
 */
package live.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.calvemex.android.model.Vod1Content;

import app.util.JsonUtils;
import app.util.MmkvUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.remote.AppConfig;
import app.remote.DnsInterceptor;
import app.util2.PrefsUtil;

import java.util.concurrent.TimeUnit;

public class ItemSelectLoader implements Runnable {
    public final ContentFragment contentFragment;
    public ItemSelectLoader(ContentFragment contentFragment) {
        this.contentFragment = contentFragment;
    }

    @Override
    public void run() {
        // Checked before the activity, so a null id still posts 101 even when the fragment is
        // detached.
        if (ContentFragment.getTypeId(contentFragment) == null) {
            ContentFragment.getHandler(contentFragment).sendEmptyMessage(101);
            return;
        }
        if (contentFragment.getActivity() == null) {
            return;
        }
        switch (ContentFragment.getTypeId(contentFragment)) {
            case "1111":
                ContentFragment.loadFirstTypeContent(contentFragment);
                return;
            case "2222":
                try {
                    // Reads the same key that SaveCacheRunnable writes after a live list download,
                    // so a non-empty value is posted at once as message 105, before any network
                    // request.
                    String cacheData = MmkvUtils.getString("cache_lives_rh", "");
                    boolean isCached = false;
                    if (!TextUtils.isEmpty(cacheData)) {
                        Message msg = new Message();
                        msg.what = 105;
                        msg.obj = cacheData;
                        ContentFragment.getHandler(contentFragment).sendMessage(msg);
                        isCached = true;
                    }
                    // Once a live list result has set liveListLoaded, later runs only replay the
                    // cache. isCached is passed on to report whether a cached copy was just
                    // posted.
                    if (!AppConfig.liveListLoaded) {
                        ContentFragment.requestLiveList(contentFragment,isCached);
                    }
                } catch (Exception e) {
                    String str = e.getMessage();
                }
                return;
            default:
                // Only "8888" with a non-empty saved entry under vodCacheKey skips the network;
                // the saved JSON is parsed and posted as message 104, like a network reply.
                if ("8888".equals(ContentFragment.getTypeId(contentFragment)) && !"".equals(PrefsUtil.get(ContentFragment.getFragmentContext(contentFragment), AppConfig.vodCacheKey, ""))) {

                    Vod1Content vod1Content = JsonUtils.fromJson((String) PrefsUtil.get(ContentFragment.getFragmentContext(contentFragment), AppConfig.vodCacheKey, ""), Vod1Content.class);
                    Message msg = Message.obtain();
                    msg.what = 104;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("msgBundleKeyItemVod", vod1Content);
                    msg.setData(bundle);
                    ContentFragment.getHandler(contentFragment).sendMessage(msg);
                    return;
                } else {
                    // For example, type id "12" requests home_item_content followed by
                    // "12_zh_CN.json".
                    String itemName = ContentFragment.getTypeId(contentFragment) + "_zh_CN";
                    String url = AppConfig.home_item_content + itemName + ".json";
                    AppConfig.log("step: Get Item Select Url=" + url);
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    // Each run builds a new client with the DnsInterceptor resolver and a 5-second
                    // read timeout. The request is enqueued, so the reply arrives asynchronously.
                    clientBuilder.dns(new DnsInterceptor(true));
                    clientBuilder.readTimeout(5L, TimeUnit.SECONDS);
                    OkHttpClient client = clientBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    requestBuilder.get();
                    Request request = requestBuilder.build();
                    client.newCall(request).enqueue(new ItemSelectCallback(ItemSelectLoader.this));
                    return;
                }
        }
    }
}
