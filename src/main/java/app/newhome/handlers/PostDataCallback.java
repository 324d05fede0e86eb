/*
 * A Requests callback for the filter search. Parsing and every change to the lists and views
 * happen on the UI thread, using the pageNum, lists_Paper and grid adapter shared with the screen.
 */
package app.newhome.handlers;

import android.view.View;

import com.calvemex.android.newhome.NewSecondStarActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import app.json.GsonProvider;
import app.remote.AppConfig;
import app.remote.Requests;

import java.util.List;

/**
 * The filter results of page pageNum: page 1 replaces the grid, later pages add to it. A page with
 * titles moves pageNum on and allows the next load-more; an empty page leaves load-more stopped.
 */
public class PostDataCallback implements Requests.ResultCallback {
    public final NewSecondStarActivity activity;

    public PostDataCallback(NewSecondStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        activity.runOnUiThread(() -> {
            VodBean bean = null;
            try {
                bean = GsonProvider.getGson().fromJson(body, VodBean.class);
            } catch (Exception e) {
                // A body that fails to parse is treated like an empty page.
                e.printStackTrace();
            }
            List<VodBean.DataBean> list = bean == null ? null : bean.data;
            // On page 1 the grid is emptied even when the reply is empty or broken, and in that
            // case the empty text is shown.
            if (activity.pageNum == 1) {
                activity.lists_Paper.clear();
                activity.recyclerView.scrollToPosition(0);
            }
            if (list != null && !list.isEmpty()) {
                // The list goes through removeHiddenVods first; pageNum still advances by one for
                // any non-empty reply, whatever that call keeps.
                activity.lists_Paper.addAll(activity.removeHiddenVods(list));
                activity.pageNum++;
                activity.loadLastFlag = false;
            }
            activity.gridAdapter.notifyDataSetChanged();
            activity.loadState = 2;
            activity.loadEnable = true;
            activity.loadingAnim.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.emptyText.setVisibility(activity.lists_Paper.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.log("step:filter err " + msg);
        // A failure hides only the loading view; pageNum, loadState and loadEnable keep their
        // values.
        activity.runOnUiThread(() -> activity.loadingAnim.setVisibility(View.GONE));
    }
}
