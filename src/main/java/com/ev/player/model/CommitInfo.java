/*
 * Holds kernel-wide P2P totals as public int and long fields, and keeps the per-stream entries in
 * a separate CommitInfoOfData wrapper. Only the two byte totals and the data wrapper have getters.
 * The other figures are written through setters or directly, since every field is public.
 */
package com.ev.player.model;

/**
 * The P2P share statistics summed over the saved rows: the kernel's figures and one entry per
 * stream.
 */
public class CommitInfo {
    public int dhtStarted;
    public int totalDownloadConnectionCount;
    public int downloadCount;
    public int totalDownloadSpeed;
    public int totalUploadSpeed;
    /**
     * The byte totals are long while the counts and speeds are int, so sums past 2,147,483,647
     * bytes still fit without wrapping negative.
     */
    public long totalDownloadedByteCount;
    public long totalUploadedByteCount;
    public int peersNum;
    public int dhtConnectedNodeNum;
    public int dhtCachedNodeNum;
    public int dhtTorrentNum;
    /**
     * Holds the per-stream list; it stays null until setData is called or the public field is
     * assigned.
     */
    public CommitInfoOfData data;

    /**
     * Each setter only stores its argument; no range or sign check is made, so a negative count or
     * speed is kept as given.
     */
    public void setDhtStarted(int dhtStarted) {
        this.dhtStarted = dhtStarted;
    }

    public void setTotalDownloadConnectionCount(int totalDownloadConnectionCount) {
        this.totalDownloadConnectionCount = totalDownloadConnectionCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setTotalDownloadSpeed(int totalDownloadSpeed) {
        this.totalDownloadSpeed = totalDownloadSpeed;
    }

    public void setTotalUploadSpeed(int totalUploadSpeed) {
        this.totalUploadSpeed = totalUploadSpeed;
    }

    public long getTotalDownloadedByteCount() {
        return totalDownloadedByteCount;
    }

    public void setTotalDownloadedByteCount(long totalDownloadedByteCount) {
        this.totalDownloadedByteCount = totalDownloadedByteCount;
    }

    public long getTotalUploadedByteCount() {
        return totalUploadedByteCount;
    }

    public void setTotalUploadedByteCount(long totalUploadedByteCount) {
        this.totalUploadedByteCount = totalUploadedByteCount;
    }

    public void setPeersNum(int peersNum) {
        this.peersNum = peersNum;
    }

    public void setDhtConnectedNodeNum(int dhtConnectedNodeNum) {
        this.dhtConnectedNodeNum = dhtConnectedNodeNum;
    }

    public void setDhtCachedNodeNum(int dhtCachedNodeNum) {
        this.dhtCachedNodeNum = dhtCachedNodeNum;
    }

    public void setDhtTorrentNum(int dhtTorrentNum) {
        this.dhtTorrentNum = dhtTorrentNum;
    }

    public CommitInfoOfData getData() {
        return data;
    }

    public void setData(CommitInfoOfData data) {
        this.data = data;
    }
}
