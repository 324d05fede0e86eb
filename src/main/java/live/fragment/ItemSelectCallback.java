/*
 * Handles the OkHttp reply to the category content request made by ItemSelectLoader. The body is
 * parsed into Vod1Content and its VOD info is stored in AppConfig. The content is then posted to
 * the fragment's handler as message 104, the same message the loader posts from its cached copy.
 */
package live.fragment;

import android.os.Bundle;
import android.os.Message;

import com.calvemex.android.model.Vod1Content;

import app.util.JsonUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.remote.AppConfig;

import java.io.IOException;

public class ItemSelectCallback implements Callback {
    public final ItemSelectLoader loader;
    public ItemSelectCallback(ItemSelectLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed request is only logged; no message reaches the handler.
        AppConfig.log("step: Get Item Select onError "+e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {

            String json = response.body().string();
            AppConfig.log("step: Get Item Select end");
            Vod1Content vod1Content = JsonUtils.fromJson(json, Vod1Content.class);
            // Only the "8888" category also updates homeVodInfo; currentVodInfo is set for every
            // category.
            if (ContentFragment.getTypeId(loader.contentFragment).equals("8888")) {
                AppConfig.homeVodInfo = vod1Content.getVodInfo();
            }
            AppConfig.currentVodInfo = vod1Content.getVodInfo();
            Message msg = Message.obtain();
            msg.what = 104;
            Bundle bundle = new Bundle();
            bundle.putParcelable("msgBundleKeyItemVod", vod1Content);
            msg.setData(bundle);
            ContentFragment.getHandler(loader.contentFragment).sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the response even when reading or parsing threw.
            response.close();
        }
    }
}
