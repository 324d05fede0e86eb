/*
 * Shows an app update prompt. On update it installs a cached APK whose MD5 matches, or else
 * downloads the APK to that same file. The setters fill in the title, the notes, the URL, the MD5
 * and whether closing is allowed, and clicks on the two buttons come to onClick.
 */
package app.home.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yby.v10.rh.tv.R;

import app.remote.install.ApkInstaller;
import app.util.DownloadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The update dialog: version, notes, an update button that downloads the APK and hands it to the
 * installer, and a close button that a forced update hides.
 */
public class UpdateDialog extends BaseDialog.Builder {
    public final TextView titleView;
    public final TextView messageView;
    public final TextView updateView;
    public final TextView closeView;
    public String downloadUrl;
    public String md5;

    public UpdateDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_update);
        titleView = findViewById(R.id.tv_update_title);
        messageView = findViewById(R.id.tv_update_message);
        updateView = findViewById(R.id.tv_update_update);
        closeView = findViewById(R.id.tv_update_close);
        // These two buttons use this Builder as their listener directly, bypassing the per-id map,
        // so super.onClick only runs listeners added later with setOnViewClickListener.
        updateView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public UpdateDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public UpdateDialog setForceUpdate(boolean force) {
        closeView.setVisibility(force ? View.GONE : View.VISIBLE);
        // A forced update also stops the back key and outside touches from closing the dialog.
        setCancelable(!force);
        return this;
    }

    public UpdateDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public UpdateDialog setDownloadUrl(String url) {
        this.downloadUrl = url;
        return this;
    }

    public UpdateDialog setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Registered per-id listeners run before the built-in handling.
        super.onClick(view);
        if (view.getId() == R.id.tv_update_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_update_update) {
            download();
        }
    }

    /**
     * An APK already saved with the expected MD5 goes to the installer at once.
     */
    public void download() {
        File apk = new File(activity.getExternalCacheDir(), "update.apk");
        // An empty md5 always downloads; the comparison ignores case because fileMd5 gives
        // lowercase hex.
        if (!TextUtils.isEmpty(md5) && apk.isFile() && md5.equalsIgnoreCase(fileMd5(apk))) {
            ApkInstaller.install(activity, apk.getAbsolutePath());
            return;
        }
        updateView.setText(R.string.update_downloading);
        // The activity is passed both as a context and as a FragmentActivity; the cast holds
        // because the constructor takes a FragmentActivity.
        DownloadUtils.download(activity, (FragmentActivity) activity, apk, downloadUrl);
    }

    public static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            // %032x restores the leading zeros that BigInteger drops; a digest starting with byte
            // 0x0a would otherwise give only 31 digits.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            // A read failure gives "", which never matches a non-empty md5, so the APK is
            // downloaded again.
            return "";
        }
    }
}
