/*
 * OkGo string callback for a network IP lookup made for AppStartTaskBT. The body is parsed into an
 * IPBean, and if it carries a location, its IP is saved in prefs under DLString.networkIP. Parse
 * and request errors are only printed, so the saved value stays as it was.
 */
package app.startup;

import cn.dolit.utils.common.DLString;
import cn.dolit.utils.common.Debuger;

import com.google.gson.Gson;
import com.calvemex.android.model.IPBean;

import com.lzy.okgo.callback.StringCallback;

import app.util2.PrefsUtil;

import okhttp3.Call;
import okhttp3.Response;

public class NetworkIpCallback extends StringCallback {
    public final AppStartTaskBT appStartTask;

    public NetworkIpCallback(AppStartTaskBT startTaskBT) {
        this.appStartTask = startTaskBT;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        try {
            Gson gson = new Gson();

            IPBean bean = gson.fromJson(body, IPBean.class);
            Debuger.printfError("ParseNetIP", bean.toString());

            // Without a location nothing is written, so any IP saved earlier is kept.
            if (bean != null && bean.getLocation() != null) {
                PrefsUtil.putPref( AppStartTaskBT.getApp(appStartTask), DLString.networkIP, bean.getIp());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        e.printStackTrace();
    }
}
