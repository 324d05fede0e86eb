/*
 * Listens to an afinal HTTP download of a file. Each progress tick becomes a whole percentage in
 * AppConfig.downloadProgress. A finished download, or a 416 failure, hands savePath to
 * MsgBroadcastReceiver.requestInstall.
 */
package app.net.download;

import com.calvemex.android.broadcast.MsgBroadcastReceiver;

import app.remote.AppConfig;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;

public class FileDownloadCallback extends AjaxCallBack<File> {
    public final MsgBroadcastReceiver receiver;
    public final String savePath;

    public FileDownloadCallback(MsgBroadcastReceiver receiver, String savePath) {
        this.receiver = receiver;
        this.savePath = savePath;
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        System.out.println("onFailure  errorNo=" + errorNo);
        // A 416 takes the same install path as onSuccess, so the file already at savePath is
        // offered for install.
        super.onFailure(error, errorNo, strMsg);

        // 416: requested range not satisfiable
        if (errorNo == 416)
            MsgBroadcastReceiver.requestInstall(receiver, savePath);
    }

    @Override
    public void onLoading(long total, long current) {
        super.onLoading(total, current);
        // Example: current 512 of total 2048 gives 25. Equal values give exactly 100, which also
        // covers a total of 0 with nothing read.
        int progress = current == total ? 100 : (int) ((float) current / total * 100);

        AppConfig.downloadProgress = progress;
        System.out.println("progress = " + progress + "%");
    }

    @Override
    public void onSuccess(File file) {
        System.out.println("onSuccess");
        super.onSuccess(file);
        MsgBroadcastReceiver.requestInstall(receiver, savePath);
    }
}
