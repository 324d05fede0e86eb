/*
 * Stand-in for the BT kernel (native SDK, not served). InitAPIKey is the SDK's key check and always
 * refuses (-4), and DLBT_Startup refuses as well, so the app leaves MyApplication.dolitBt null. The
 * settings calls keep their values; the totals are those of the streams the local stream server
 * (P2PTrans) holds, which fetches each one from its HTTP source.
 */
package cn.dolit.DLBT;

import android.content.Context;

import cn.dolit.p2ptrans.P2PTrans;

public class DolitBT {
    public int maxTotalConnection;
    public int maxHalfOpenConnection;
    public boolean dhtStarted;
    public short dhtPort;
    public int udpTransfer;
    public int downloadSpeedLimit;
    public int uploadSpeedLimit;

    public DolitBT(Context context) {
    }

    public int InitAPIKey(String parseKey, String p2pKey) {
        return -4;
    }

    public int DLBT_Startup(DLBT_KERNEL_START_PARAM param, String name, boolean log, String guid) {
        return -4;
    }

    public void DLBT_SetMaxTotalConnection(int count) {
        maxTotalConnection = count;
    }

    public void DLBT_SetMaxHalfOpenConnection(int count) {
        maxHalfOpenConnection = count;
    }

    public void DLBT_DHT_Start(short port) {
        dhtStarted = true;
        dhtPort = port;
    }

    public void DLBT_DHT_Stop() {
        dhtStarted = false;
    }

    public void DLBT_EnableUDPTransfer(int enable) {
        udpTransfer = enable;
    }

    public void DLBT_SetDownloadSpeedLimit(int limit) {
        downloadSpeedLimit = limit;
    }

    public void DLBT_SetUploadSpeedLimit(int limit) {
        uploadSpeedLimit = limit;
    }

    public KERNEL_INFO DLBT_GetKernelInfo() {
        KERNEL_INFO info = new KERNEL_INFO();
        info.dhtStarted = dhtStarted;
        for (P2PTrans.StreamInfo stream : P2PTrans.streams) {
            info.downloadCount++;
            info.peersNum++;
            if (stream.btStatus == DLBT_DOWNLOAD_STATE.BTDS_DOWNLOADING.ordinal()) {
                info.totalDownloadConnectionCount++;
            }
            info.totalDownloadedByteCount += stream.downloadedBytes;
        }
        return info;
    }

    public DOWNLOADER_INFO DLBT_GetDownloaderInfo(long handle) {
        for (P2PTrans.StreamInfo stream : P2PTrans.streams) {
            if (stream.handle == handle) {
                DOWNLOADER_INFO info = new DOWNLOADER_INFO();
                info.infoHash = stream.infoHash;
                info.totalPayloadBytesDown = stream.downloadedBytes;
                info.totalServerPayloadBytes = stream.downloadedBytes;
                return info;
            }
        }
        return null;
    }
}
