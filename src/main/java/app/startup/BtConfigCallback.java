/*
 * Handles the reply to the BT parameter request made for AppStartTaskBT. If Gson parses the reply,
 * it is stored in prefs, its tracker is passed on, and a download plan is chosen by speed index
 * and applied. A null parse, any exception and a request failure each apply the fallback plan
 * DlcnfDTO(256, 30, 1, 1) and an empty tracker instead.
 */
package app.startup;

import com.google.gson.Gson;
import com.calvemex.android.model.BTParameter;

import app.remote.AppConfig;
import app.remote.HttpRequest;
import app.util2.PrefsUtil;

import app.util.StrUtils;

import java.util.List;

public class BtConfigCallback implements HttpRequest.Callback {

    public final AppStartTaskBT appStartTask;

    public BtConfigCallback(AppStartTaskBT startTaskBT) {
        this.appStartTask = startTaskBT;
    }

    @Override
    public void onSuccess(String content) {
        try {
            Gson gson = new Gson();
            BTParameter btParameter = gson.fromJson(content, BTParameter.class);
            if (btParameter != null) {
                // The raw JSON is saved under "BTParameter" only after it has parsed into a
                // non-null object.
                PrefsUtil.putPref( AppStartTaskBT.getApp(appStartTask), "BTParameter", content);
                String tracker = btParameter.getTracker();
                AppConfig.log("step:dlconfig OK " + content);
                // Only a tracker starting with "http" for which StrUtils.isEmpty is false is reported.
                // Otherwise an empty string is sent.
                if (!StrUtils.isEmpty(tracker) && tracker.startsWith("http")) {
                    AppStartTaskBT.enableTrackerOf(appStartTask, tracker);
                } else {
                    AppStartTaskBT.enableTrackerOf(appStartTask, "");
                }

                // A saved "default_plan_speed" overrides the server's defaultspeedindex, and -1
                // marks it as unset. If 2 is saved, the plan whose speedindex is 2 is picked.
                int speedIndex = (int) PrefsUtil.getPref( AppStartTaskBT.getApp(appStartTask), "default_plan_speed", -1);
                if (speedIndex == -1)
                    speedIndex = btParameter.getDefaultspeedindex();

                BTParameter.DlcnfDTO playPlan = null;

                List<BTParameter.DlcnfDTO> list = btParameter.getDlcnf();
                if (list != null && !list.isEmpty()) {
                    // The loop does not stop at a match, so if several plans share a speed index,
                    // the last one wins.
                    for (BTParameter.DlcnfDTO plan : list) {
                        if (speedIndex == plan.getSpeedindex()) {
                            playPlan = plan;
                        }
                    }
                }

                // No match, or no plan list, leads to the fallback plan.
                if (playPlan == null)
                    playPlan = new BTParameter.DlcnfDTO(256,
                            30, 1, 1);

                AppStartTaskBT.applyConfigOf(appStartTask, playPlan);
            } else {
                AppStartTaskBT.applyConfigOf(appStartTask, new BTParameter.DlcnfDTO(256, 30, 1, 1));
                AppStartTaskBT.enableTrackerOf(appStartTask, "");
            }
        } catch (Exception e) {
            // If the exception came after enableTrackerOf had already run, it runs again here with
            // an empty tracker.
            AppConfig.log("step:dlconfig Exception " + e.getMessage());
            BTParameter.DlcnfDTO playPlan = new BTParameter.DlcnfDTO(256,
                    30, 1, 1);
            AppStartTaskBT.applyConfigOf(appStartTask, playPlan);
            AppStartTaskBT.enableTrackerOf(appStartTask, "");
        }
    }

    @Override
    public void onFailure(String error) {
        AppConfig.log("step:dlconfig onFailure " + error);
        BTParameter.DlcnfDTO playPlan = new BTParameter.DlcnfDTO(256,
                30, 1, 1);
        AppStartTaskBT.applyConfigOf(appStartTask, playPlan);
        AppStartTaskBT.enableTrackerOf(appStartTask, "");
    }
}
