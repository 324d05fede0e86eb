/*
 * Forwards the outcome of a live list request to the fragment's handler: the body as message 111
 * on success, or the error text as message 112 on failure, with an empty string when the error is
 * null or empty.
 */
package live.fragment;

import android.os.Message;
import android.text.TextUtils;

import app.remote.AppConfig;
import app.remote.Requests;

public class LiveListCallback implements Requests.ResultCallback {
    public final ContentFragment contentFragment;
    public LiveListCallback(ContentFragment contentFragment) {
        this.contentFragment = contentFragment;
    }

    @Override
    public void onSuccess(String body) {
        AppConfig.log("getLiveList success s ---- ");
        // Any exception while posting is printed and the body is dropped.
        try {
            Message msg = ContentFragment.getHandler(contentFragment).obtainMessage();
            msg.what = 111;
            msg.obj = body;
            ContentFragment.getHandler(contentFragment).sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errMsg) {
        AppConfig.log("getLiveList failed strMsg ---- " + errMsg);
        Message msg = ContentFragment.getHandler(contentFragment).obtainMessage();
        msg.what = 112;
        msg.obj = TextUtils.isEmpty(errMsg) ? "" : errMsg;
        ContentFragment.getHandler(contentFragment).sendMessage(msg);
    }
}
