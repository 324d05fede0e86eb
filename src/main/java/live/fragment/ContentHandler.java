/*
 * Runs the page's messages on the main thread and turns each one into a call on the
 * ContentFragment it was built with. Worker-side loaders post here, so every view change they
 * cause happens on the UI thread.
 */
package live.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.remote.AppConfig;
import app.util2.PrefsUtil;

import com.calvemex.android.model.Vod1Content;
import com.google.gson.Gson;

/**
 * The page's messages: 101 no type id (nothing to load), 104 a VOD page (the 8888 page is also
 * saved for the next start), 105 (saved or fresh) and 111 (fresh) a live list to show, which is
 * also handed to the player when no list was handed yet, 112 and 1004 a failure text.
 */
public class ContentHandler extends Handler {
    public final ContentFragment contentFragment;

    public ContentHandler(ContentFragment contentFragment) {
        // Bound to the main looper whatever thread builds it, so handleMessage may touch views.
        super(Looper.getMainLooper());
        this.contentFragment = contentFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                contentFragment.hideLoading();
                break;
            case 104:
                Vod1Content content = msg.getData().getParcelable("msgBundleKeyItemVod");
                if ("8888".equals(ContentFragment.getTypeId(contentFragment))) {
                    // Saved as JSON before the rows are built, so a failure while drawing does not
                    // lose the copy.
                    PrefsUtil.put(ContentFragment.getFragmentContext(contentFragment), AppConfig.vodCacheKey, new Gson().toJson(content));
                }
                contentFragment.showVodRows(content);
                break;
            case 105:
            case 111:
                // A non-null homeData means a list was already handed over, so a second reply,
                // such as a fresh one after the saved one, only adds rows.
                if (contentFragment.homeData == null) {
                    ContentFragment.handleLiveJson(contentFragment, (String) msg.obj);
                }
                contentFragment.showLiveRows((String) msg.obj);
                break;
            case 112:
            case 1004:
                // msg.obj must be the failure text as a String.
                contentFragment.showError((String) msg.obj);
                break;
            default:
                break;
        }
    }
}
