/*
 * Starts the P2P stream server in the background for AppStartTaskBT. It makes sure a cache folder
 * under the app cache directory exists. It then polls DLString.serverPort with P2PTrans.testStream
 * up to 10 times, one second apart, and enables the stream there with that folder and
 * DLString.strDolitP2pKey. The boolean outcome is only logged in onPostExecute.
 */
package app.startup;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.utils.common.DLString;
import cn.dolit.utils.common.Debuger;

import java.io.File;

public class P2PServerStartTask extends AsyncTask<Void, Integer, Boolean> {
    public final AppStartTaskBT appStartTask;

    public P2PServerStartTask(AppStartTaskBT appStartTaskBT) {
        this.appStartTask = appStartTaskBT;
    }

    @Override
    public Boolean doInBackground(Void... voids) {

        // The path is joined as plain text, so BtCache.DIR must supply its own leading separator.
        File file = new File(AppStartTaskBT.getApp(appStartTask).getCacheDir() + BtCache.DIR);

        Log.d("readSDCard", file.getAbsolutePath());
        boolean isExist = file.exists();
        if (!isExist) {
            try {
                file.mkdirs();
                Log.d("readSDCard", file.getAbsolutePath());
            } catch (Exception e) {
                Log.e("p2ptrans", e.getMessage());
                return false;
            }
        }
        // mkdirs reports failure by returning false rather than throwing, so existence is checked
        // again.
        if (!file.exists()) {
            //cannot create cache path
            return false;
        }

        // The sleep comes before each test, so the first try happens after one second and giving
        // up takes about ten. A port that tests well but fails to enable is simply tried again.
        for (int i = 0; i < 10; i++) {
            SystemClock.sleep(1000);
            if (P2PTrans.testStream(DLString.serverPort)) {
                if (P2PTrans
                        .enableStream(DLString.serverPort, file.getPath(), file.getPath(), DLString.strDolitP2pKey)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onPostExecute(Boolean enabled) {
        if (enabled) {
            Debuger.printfError("dolitBT", "DLSERVER start success----");
        } else {
            Debuger.printfError("dolitBT", "DLSERVER start failed----");
        }
    }
}
