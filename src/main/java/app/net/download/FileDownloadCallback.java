package app.net.download;

import com.calvemex.android.broadcast.MsgBroadcastReceiver;

import app.remote.AppConfig;

import java.io.File;

public class FileDownloadCallback extends i.a.a.d.a_2<File> {
    public final MsgBroadcastReceiver receiver;
    public final String savePath;

    public FileDownloadCallback(MsgBroadcastReceiver receiver, String savePath) {
        this.receiver = receiver;
        this.savePath = savePath;
    }

    @Override
    public void a(Throwable error, int errorNo, String strMsg) {
        System.out.println("onFailure  errorNo=" + errorNo);
        super.a(error, errorNo, strMsg);

        // 416: requested range not satisfiable
        if (errorNo == 416)
            MsgBroadcastReceiver.handleDownload(receiver, savePath);
    }

    @Override
    public void ea(long total, long current) {
        super.ea(total, current);
        int progress = current == total ? 100 : (int) ((float) current / total * 100);

        AppConfig.downloadProgress = progress;
        System.out.println("progress = " + progress + "%");
    }

    @Override
    public void mc(File file) {
        System.out.println("onSuccess");
        super.mc(file);
        MsgBroadcastReceiver.handleDownload(receiver, savePath);
    }
}
