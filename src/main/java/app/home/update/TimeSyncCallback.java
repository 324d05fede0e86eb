/*
 * OkGo string callback that sets the device clock from a server response. TimeUtil converts the
 * date header to local time and formats it for the date command. That command goes to a root shell
 * with hwclock -w, which also writes the time to the hardware clock. Any failure, including a
 * missing su, is logged, and then the config fetch is skipped.
 */
package app.home.update;

import android.util.Log;

import com.calvemex.android.activity.IndexActivity;

import app.remote.AppConfig;
import app.log.DebugLog;
import com.lzy.okgo.callback.StringCallback;
import app.util.TimeUtil;

import okhttp3.Call;
import okhttp3.Response;

import java.io.DataOutputStream;

// 读取响应的 date 头，并通过 su 设置系统时间
public class TimeSyncCallback extends StringCallback {
    public final IndexActivity activity;
    /**
     * When true, IndexActivity.fetchGitConfig runs only after the shell has exited, so it always
     * follows the clock command.
     */
    public final boolean fetchConfig;

    public TimeSyncCallback(IndexActivity activity, boolean fetchConfig) {
        super();
        this.activity = activity;
        this.fetchConfig = fetchConfig;
    }

    @Override
    public void onSuccess(String body, Call cancelableCall, Response response) {
        try {
            String gmtZone = response.header("date");
            String localZone = TimeUtil.toLocalZone(gmtZone);
            AppConfig.log("step:>>gmtZone=" + gmtZone + ",localZone=" + localZone);

            Process process = Runtime.getRuntime().exec("su");
            DataOutputStream dataOutputStream = new DataOutputStream(process.getOutputStream());
            String suCmd = TimeUtil.formatForSu(localZone);
            Log.d("===zzz", "input2=" + suCmd);
            // Each command ends with a newline so the shell runs it. exit ends the shell so that
            // waitFor below can return.
            dataOutputStream.writeBytes("date " + suCmd + "\n");
            dataOutputStream.writeBytes("hwclock -w\n");
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.flush();
            dataOutputStream.close();
            // waitFor blocks this callback until the shell ends. The exit code is only logged, so
            // a failed date command still leads to the config fetch.
            int exitCode = process.waitFor();
            if (fetchConfig) {
                IndexActivity.fetchGitConfig(this.activity);
            }
            AppConfig.log("step:>>cmd=" + suCmd + ",now=" + exitCode + ",len=" + suCmd.length());
        } catch (Exception e) {
            Log.d("step", "set exception " + e.getMessage());
            DebugLog.print("set time exception:" + e.getMessage());
        }
    }

    @Override
    public void onError(Call cancelableCall, Response response, Exception e) {
        // An error is only logged. Neither the clock nor the config fetch is touched.
        super.onError(cancelableCall, response, e);
        AppConfig.log("step:date err==" + e.getMessage());
        DebugLog.print(" tm err " + e.getMessage());
    }
}
