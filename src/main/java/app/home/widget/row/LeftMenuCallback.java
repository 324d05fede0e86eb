package app.home.widget.row;

import android.content.Intent;

import app.remote.AppConfig;
import app.helper.text.util.StrUtils;
import app.misc.debug.DebugLog;
import app.misc.json.gson.GsonProvider;
import app.auth.AesDecryptor;
import app.auth.MD5Utils;

import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.NewSecondStarActivity;
import com.calvemex.android.newhome.model.ItemLeftDataBean;
import com.calvemex.android.newhome.model.SecondModelBean;

import okhttp3.Response;

import java.util.List;

/**
 * Handles the left-menu download for one class id and opens NewSecondStarActivity when the
 * decrypted menu has items.
 */
public class LeftMenuCallback extends d.s.a.b.c_2 {
    public final LeftMenuPresenter outer;
    public final int level;
    public final String secondLevName;
    public final boolean isNewSite;

    public LeftMenuCallback(LeftMenuPresenter outer, int level, String secondLevName, boolean isNewSite) {
        this.outer = outer;
        this.level = level;
        this.secondLevName = secondLevName;
        this.isNewSite = isNewSite;
    }

    @Override
    public void a(String response, okhttp3.Call call, Response originalResponse) {
        try {
            // An empty response does nothing: no parse, no cache, no retry.
            if (!StrUtils.isEmpty(response)) {

                String key = MD5Utils.digest(AppConfig.secretKey);
                // Characters 8 to 23 of the digest, 16 in all, form the key; a digest shorter than
                // 24 characters throws here and ends in the catch block.
                response = AesDecryptor.decryptAes(response, key.substring(8, 24));

                com.google.gson.Gson gson = GsonProvider.getGson();
                AppConfig.printLog("step:pb left ok " + response);

                SecondModelBean.DataBean leftDataBean = gson.fromJson(response, new SecondModelTypeToken(this).getType());
                List<ItemLeftDataBean> itemLeftDataBeanList = leftDataBean.getItemLeftList();

                // An empty item list ends here without caching, opening or retrying.
                if (itemLeftDataBeanList == null || itemLeftDataBeanList.size() == 0) {
                    return;
                }

                // The decrypted JSON is cached per class id before the activity starts.
                Main_model.Second_Info.put(level, response);

                Intent intent = new Intent(LeftMenuPresenter.getContext(outer), NewSecondStarActivity.class);

                intent.putExtra("classId", level);
                intent.putExtra("levName", "");
                intent.putExtra("secondLevName", secondLevName);
                LeftMenuPresenter.getContext(outer).startActivity(intent);

            }
        } catch (Exception e) {
            // A failure on the primary site retries once on the other site; a failure there is
            // only logged, so one click makes at most two requests.
            if (isNewSite) {
                DebugLog.print("CODE:005");
            } else {
                // 重试
                LeftMenuPresenter.loadLeftMenu(outer, level, secondLevName, true);
            }
        }
    }

    @Override
    public void a(okhttp3.Call call, Response response, Exception e) {
        super.a(call, response, e);
        // Same retry rule as for parse failures.
        if (isNewSite) {
            DebugLog.print("CODE:004");
        } else {
            // 重试
            LeftMenuPresenter.loadLeftMenu(outer, level, secondLevName, true);
        }
    }
}
