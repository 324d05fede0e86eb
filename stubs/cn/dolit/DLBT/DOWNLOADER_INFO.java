/*
 * Stand-in for the BT kernel's per-download totals (native SDK, not served), filled by
 * DolitBT.DLBT_GetDownloaderInfo.
 */
package cn.dolit.DLBT;

public class DOWNLOADER_INFO {
    public String infoHash;
    public long totalPayloadBytesDown;
    public long totalUploadedBytes;
    public long totalServerPayloadBytes;
}
