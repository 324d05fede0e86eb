/*
 * Handles the encrypted title-list reply for one left category of NewSecondStarActivity. It
 * decrypts the reply with the MD5-derived key and parses it into VodBean.DataBean items. It stores
 * the JSON and the list under the category's position, and updates the grid only if that category
 * is still the selected one. failed() chooses between another request with aws set and giving up.
 */
package app.newhome.handlers;

import android.view.View;

import com.lzy.okgo.callback.StringCallback;
import com.calvemex.android.newhome.NewSecondStarActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import app.auth.AesDecryptor;
import app.auth.MD5Utils;
import app.json.GsonProvider;
import app.remote.AppConfig;

import okhttp3.Call;
import okhttp3.Response;

import java.util.List;

/**
 * The title list of one left category (the list file, sealed like the other list files). It is
 * kept in the cache under classId_position and in mTreeMap, and fills the grid while that category
 * is still the chosen one; page 1 replaces the grid, later pages add to it. A failure or an
 * unreadable file on the main address tries the backup address once.
 */
public class SecondRightCallback extends StringCallback {
    public final NewSecondStarActivity activity;
    public final String fileName;
    public final boolean aws;
    public final int page;
    public final int id;

    public SecondRightCallback(NewSecondStarActivity activity, String fileName, boolean aws, int page, int id) {
        this.activity = activity;
        this.fileName = fileName;
        this.aws = aws;
        this.page = page;
        this.id = id;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        List<VodBean.DataBean> list = null;
        String json = null;
        try {
            String key = MD5Utils.digest(AppConfig.secretKey);
            json = AesDecryptor.decryptAes(body, key.substring(8, 24));
            list = GsonProvider.getGson().fromJson(json, new VodListTypeToken(activity).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A decrypt or parse exception and a JSON null body both leave list null and take the
        // failure path; an empty JSON array does not, and ends with the empty text shown.
        if (list == null) {
            failed();
            return;
        }
        // If no entry in leftListData has this id, position stays -1; the data is then stored
        // under classId_-1 and key -1 and shown only if mPosition also equals -1.
        int position = -1;
        for (int i = 0; i < activity.leftListData.size(); i++) {
            if (activity.leftListData.get(i).getId() == id) {
                position = i;
                break;
            }
        }
        // Example: classId 12 and position 3 give the key 12_3, passed as both arguments of
        // SaveJsonTxt.
        String cacheKey = activity.classId + "_" + position;
        activity.dbUtil.SaveJsonTxt(cacheKey, cacheKey, json);
        activity.mTreeMap.put(position, list);
        // A late reply for a category the user has already left is cached but does not touch the
        // grid.
        if (position != activity.mPosition) {
            return;
        }
        if (page == 1) {
            activity.lists_Paper.clear();
        }
        // removeHiddenVods filters only what reaches the grid, while mTreeMap keeps the unfiltered
        // list.
        activity.lists_Paper.addAll(activity.removeHiddenVods(list));
        activity.gridAdapter.notifyDataSetChanged();
        activity.loadState = 1;
        activity.loadEnable = true;
        activity.loadingAnim.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.emptyText.setVisibility(activity.lists_Paper.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A cancelled call is ignored: no second request and no change to the loading views.
        if (call != null && call.isCanceled()) {
            return;
        }
        failed();
    }

    public final void failed() {
        // With aws false, the same page and id are requested again through loadSecondRightData
        // with true as the third argument. With aws true the attempt ends, and the empty text
        // appears only if the grid holds no rows from earlier pages.
        if (!aws) {
            activity.loadSecondRightData(page, id, true);
        } else {
            AppConfig.log("step:second right err " + fileName);
            activity.loadingAnim.setVisibility(View.GONE);
            if (activity.lists_Paper.isEmpty()) {
                activity.emptyText.setVisibility(View.VISIBLE);
            }
        }
    }
}
