/*
 * Receives the encrypted left-menu reply for one category and decrypts it with a key cut from the
 * MD5 digest of AppConfig.secretKey. It then parses the reply and, when the menu has items, caches
 * the plain JSON in Main_model.Second_Info. Last, it starts NewSecondStarActivity with the class
 * id and both level names as extras. Both the success and error paths hide the loading view first.
 * A null retry marks this callback as the last attempt: its failures are then only logged,
 * otherwise they go to retry.
 */
package app.newhome.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.remote.AppConfig;
import app.util.StrUtils;
import app.log.DebugLog;
import app.home.widget.row.SecondModelTypeToken;
import app.auth.AesDecryptor;
import app.auth.MD5Utils;

import com.lzy.okgo.callback.StringCallback;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.NewHomeStarActivity;
import com.calvemex.android.newhome.NewSecondStarActivity;
import com.calvemex.android.newhome.model.ItemLeftDataBean;
import com.calvemex.android.newhome.model.SecondModelBean;

import okhttp3.Response;

import java.util.List;

/**
 * Handles the left-menu download for one class id and opens NewSecondStarActivity when the
 * decrypted menu has items. A failure runs retry once (the other site), or, with no retry left,
 * is only logged. The loading view, if any, is hidden when the reply is handled.
 */
public class SecondInfoCallback extends StringCallback {
    public final Context context;
    public final int classId;
    public final String levName;
    public final String secondLevName;
    public final boolean isNewSite;
    public final Runnable retry;
    public final View loadingView;

    public SecondInfoCallback(Context context, int classId, String levName, String secondLevName, Runnable retry, View loadingView) {
        this.context = context;
        this.classId = classId;
        this.levName = levName;
        this.secondLevName = secondLevName;
        // isNewSite is derived rather than passed, so a null retry always means the final attempt
        // and the failure branches never run a null retry.
        this.isNewSite = retry == null;
        this.retry = retry;
        this.loadingView = loadingView;
    }

    /**
     * The home's category tab: its name is the category screen's title, and there is no other
     * site to retry on.
     */
    public SecondInfoCallback(NewHomeStarActivity activity, int id) {
        // secondLevName is sent as an empty extra, and the home activity's loading animation is
        // the view hidden on reply.
        this(activity, id, activity.categoryName, "", null, activity.loadingAnim);
    }

    @Override
    public void onSuccess(String response, okhttp3.Call call, Response originalResponse) {
        // Hidden before decryption, so the spinner goes away even when the steps below throw.
        hideLoading();
        try {
            // An empty response does nothing: no parse, no cache, no retry.
            if (!StrUtils.isEmpty(response)) {

                String key = MD5Utils.digest(AppConfig.secretKey);
                // Characters 8 to 23 of the digest, 16 in all, form the key; a digest shorter than
                // 24 characters throws here and ends in the catch block.
                response = AesDecryptor.decryptAes(response, key.substring(8, 24));

                com.google.gson.Gson gson = new com.google.gson.Gson();
                AppConfig.log("step:pb left ok " + response);

                // A body that decrypts to JSON null or to nothing gives a null bean; getLeftList
                // below then throws, and the catch block treats it as a failure.
                SecondModelBean.DataBean leftDataBean = gson.fromJson(response, new SecondModelTypeToken(this).getType());
                List<ItemLeftDataBean> itemLeftDataBeanList = leftDataBean.getLeftList();

                // An empty item list ends here without caching, opening or retrying.
                if (itemLeftDataBeanList == null || itemLeftDataBeanList.size() == 0) {
                    return;
                }

                // The decrypted JSON is cached per class id before the activity starts.
                Main_model.Second_Info.put(classId, response);

                Intent intent = new Intent(context, NewSecondStarActivity.class);

                intent.putExtra("classId", classId);
                intent.putExtra("levName", levName);
                intent.putExtra("secondLevName", secondLevName);
                context.startActivity(intent);

            }
        } catch (Exception e) {
            // A failure on the primary site retries once on the other site; a failure there is
            // only logged, so one click makes at most two requests.
            if (isNewSite) {
                DebugLog.print("CODE:005");
            } else {
                // 重试
                retry.run();
            }
        }
    }

    @Override
    public void onError(okhttp3.Call call, Response response, Exception e) {
        super.onError(call, response, e);
        hideLoading();
        // Same retry rule as for parse failures.
        if (isNewSite) {
            DebugLog.print("CODE:004");
        } else {
            // 重试
            retry.run();
        }
    }

    /**
     * Callers without a loading view pass null and nothing is hidden; GONE also gives up the
     * view's layout space.
     */
    public final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
