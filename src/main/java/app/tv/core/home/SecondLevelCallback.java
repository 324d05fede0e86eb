/*
 * HttpRequest callback for a category tab's second-level request. On success it hands the body to
 * SecondInfoCallback with the activity's current typeName, an empty string, a null argument and
 * the loading animation.
 */
package app.tv.core.home;

import android.view.View;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;

import app.newhome.handlers.SecondInfoCallback;
import app.remote.AppConfig;
import app.remote.HttpRequest;

/**
 * A category tab's second-level data (posted for to second_left): read as the other home reads
 * it (SecondInfoCallback), so the category screen opens with the tab's name as its title.
 */
public class SecondLevelCallback implements HttpRequest.Callback {
    public final NewHomeDynaApiActivity activity;
    public final int id;

    public SecondLevelCallback(NewHomeDynaApiActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onSuccess(String body) {
        // A null Call and a null Response are passed, so SecondInfoCallback must not read them on
        // this path.
        new SecondInfoCallback(activity, id, activity.typeName, "", null, activity.loadingAnim).onSuccess(body, null, null);
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.log("step: second level err " + msg);
        // On failure only the loading animation is hidden, and no category screen opens.
        activity.loadingAnim.setVisibility(View.GONE);
    }
}
