/*
 * Stand-in for the BT kernel's totals (native SDK, not served), filled by DolitBT.DLBT_GetKernelInfo.
 */
package cn.dolit.DLBT;

public class KERNEL_INFO {
    public boolean dhtStarted;
    public int totalDownloadConnectionCount;
    public int downloadCount;
    public int totalDownloadSpeed;
    public int totalUploadSpeed;
    public long totalDownloadedByteCount;
    public long totalUploadedByteCount;
    public int peersNum;
    public int dhtConnectedNodeNum;
    public int dhtCachedNodeNum;
    public int dhtTorrentNum;
}
