/*
 * Drives the startup screen of IndexActivity by message code. Code -1 starts the checks, 0x200302
 * launches auth, the update check and AuthManager, and 10001 begins config loading. Several
 * callbacks mark their step finished on the activity and send 6. Message 6 goes on to
 * fetchHomeType only once config is loaded, MyApplication.isPaused is true and auth has passed, so
 * whichever step finishes last moves startup on. Codes 22, 23 and 2222 swap the loading view for
 * the QR code layout, other codes show toasts, and unlisted codes are ignored.
 */
package app.home.update;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v10.rh.tv.R;

import app.auth.AuthManager;
import app.remote.AppConfig;
import app.util2.PrefsUtil;

public class IndexHandler extends Handler {
    public final IndexActivity indexActivity;

    public IndexHandler(IndexActivity activity) {
        this.indexActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                IndexActivity.getLoadTextView(this.indexActivity).setText("Loading...");
                // Sends the launch message instead of launching here, so the launch runs on a
                // later pass of the message queue.
                IndexActivity.getHandler(this.indexActivity).sendEmptyMessage(0x200302);
                break;
            case 6:
                IndexActivity.getLoadTextView(this.indexActivity).setText("Finished");
                // An empty channel is not saved, leaving any earlier saved model value in place.
                if (!TextUtils.isEmpty(MyApplication.currentChannel)) {
                    PrefsUtil.putPref(this.indexActivity, "model", MyApplication.currentChannel);
                }
                AppConfig.log("step: isUpdate:" + IndexActivity.isConfigLoaded(this.indexActivity) + ",appAuth=" + MyApplication.isPaused + ",checkBsAuth=" + IndexActivity.isAuthorized(this.indexActivity));
                // If any of the three is still false nothing happens; a later message 6 from
                // another finished step repeats this check.
                if (IndexActivity.isConfigLoaded(this.indexActivity) && MyApplication.isPaused && IndexActivity.isAuthorized(this.indexActivity)) {
                    IndexActivity.fetchHomeType(this.indexActivity);
                    return;
                }
                return;
            case 22:
            case 23:
                this.indexActivity.loadContainer.setVisibility(View.GONE);
                IndexActivity.getQrcodeLayout(this.indexActivity).setVisibility(View.VISIBLE);
                // For this one package a bundled drawable replaces the image loaded from
                // AppConfig.qrCodeUrl.
                if (this.indexActivity.getApplicationContext().getPackageName().equals("com.yby.rh.autv.tv")) {
                    Glide.with(this.indexActivity.getBaseContext()).load(this.indexActivity.getResources().getDrawable(R.drawable.autv_exit_service)).apply(IndexActivity.getImageOptions(this.indexActivity)).into(IndexActivity.getQrcodeImage(this.indexActivity));
                } else {
                    Glide.with(this.indexActivity.getBaseContext()).load(AppConfig.qrCodeUrl).apply(IndexActivity.getImageOptions(this.indexActivity)).into(IndexActivity.getQrcodeImage(this.indexActivity));
                }
                IndexActivity.getTvShowCode(this.indexActivity).setVisibility(View.VISIBLE);
                IndexActivity.getTvFromTip(this.indexActivity).setVisibility(View.GONE);
                // The code shown comes from msg.obj; String.valueOf turns a null obj into the text
                // "null".
                IndexActivity.getTvShowCode(this.indexActivity).setText(String.valueOf(msg.obj));
                break;
            case 24:
                Toast.makeText(this.indexActivity, this.indexActivity.getString(R.string.network_exception), Toast.LENGTH_LONG).show();
                break;
            case 25:
                IndexActivity.showAuthFailed(this.indexActivity);
                break;
            case 1111:
                this.indexActivity.showVersionPopup();
                break;
            case 2222:
                this.indexActivity.loadContainer.setVisibility(View.GONE);
                IndexActivity.getQrcodeLayout(this.indexActivity).setVisibility(View.VISIBLE);
                if (this.indexActivity.getApplicationContext().getPackageName().equals("com.yby.rh.autv.tv")) {
                    Glide.with(this.indexActivity.getBaseContext()).load(this.indexActivity.getResources().getDrawable(R.drawable.autv_exit_service)).apply(IndexActivity.getImageOptions(this.indexActivity)).into(IndexActivity.getQrcodeImage(this.indexActivity));
                } else {
                    Glide.with(this.indexActivity.getBaseContext()).load(AppConfig.qrCodeUrl).apply(IndexActivity.getImageOptions(this.indexActivity)).into(IndexActivity.getQrcodeImage(this.indexActivity));
                }
                IndexActivity.getTvShowCode(this.indexActivity).setVisibility(View.VISIBLE);
                IndexActivity.getTvFromTip(this.indexActivity).setVisibility(View.GONE);
                // Same layout as codes 22 and 23, but with fixed code text instead of msg.obj.
                IndexActivity.getTvShowCode(this.indexActivity).setText("Code:666");
                break;
            case 10001:
                IndexActivity.getLoadTextView(this.indexActivity).setText("Start Init...");
                String domainJson = (String) PrefsUtil.getPref(this.indexActivity, "domain", "");
                if (!TextUtils.isEmpty(domainJson)) {
                    // Loaded before fetchGitConfig is called; an empty saved value skips the
                    // cache.
                    this.indexActivity.loadDomainCache(domainJson);
                    AppConfig.log("step_2 Domain To Ip From Cache ");
                }
                IndexActivity.fetchGitConfig(this.indexActivity);
                break;
            case 10003:
                this.indexActivity.syncTime(false);
                break;
            case 0x200301:
                Toast.makeText(this.indexActivity, "NETWORK_NOT_CONNECT", Toast.LENGTH_LONG).show();
                break;
            case 0x200302:
                // The start time is recorded before any auth or update request is sent.
                IndexActivity.setStartTime(this.indexActivity, System.currentTimeMillis());
                // Only SDK levels above M (API 23) run the checks; older ones get message 1111 and
                // the version popup.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    IndexActivity.getLoadTextView(this.indexActivity).setText("Checking...");
                    IndexActivity.requestAuth(this.indexActivity);
                    // AppConfig.isopsauth picks the update path: checkUpdate when true,
                    // startUpgrade otherwise.
                    if (AppConfig.isopsauth) {
                        IndexActivity.checkUpdate(this.indexActivity);
                    } else {
                        IndexActivity.startUpgrade(this.indexActivity);
                    }
                    // The AuthManager is given this activity's handler, stored on the activity,
                    // and started right after.
                    IndexActivity.setDownloader(this.indexActivity, new AuthManager(IndexActivity.getHandler(this.indexActivity), this.indexActivity));
                    IndexActivity.getDownloader(this.indexActivity).startAuth();
                } else {
                    IndexActivity.getHandler(this.indexActivity).sendEmptyMessage(1111);
                }
                // Set last in this case, so it overwrites the Checking... text set above.
                IndexActivity.getLoadTextView(this.indexActivity).setText("Loading.");
                break;
            case 0x200328:
                Toast.makeText(this.indexActivity, "Pass003", Toast.LENGTH_LONG).show();
                break;
            case 0x200329:
                Toast.makeText(this.indexActivity, "Pass002", Toast.LENGTH_LONG).show();
                break;
            case 0x300311:
                Toast.makeText(this.indexActivity, this.indexActivity.getResources().getString(R.string.cache_new), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
