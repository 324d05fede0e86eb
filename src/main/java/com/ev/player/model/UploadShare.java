/*
 * Holds one saved row made of two groups of fields: a stream's identity and counters, and the
 * kernel-wide counters. cleanData resets either group, so one object can be cleared before it is
 * refilled as the other kind of row. toString dumps the whole object as JSON through Gson. There
 * is no conversion to CommitInfoOfStream or CommitInfo here; callers copy the fields across.
 */
package com.ev.player.model;

import com.google.gson.Gson;

/**
 * One saved row of P2P share traffic: a stream's counters since its previous save, or, with an
 * empty file hash, the kernel's.
 */
public class UploadShare {
    /**
     * Row id with a getter but no setter. cleanData never touches it, so a reset row keeps its id.
     */
    public long id;
    /**
     * The stream fields from here down to udpIp mirror UploadShareRecord and CommitInfoOfStream;
     * cleanData(true, false) clears exactly these.
     */
    public String streamId;
    public String fileHash;
    public String videoName;
    public String episode;
    public int videoStatus;
    public int videoid;
    public int season;
    public long videoTotalDownloadedByte;
    public long videoTotalUploadedByte;
    public long peersTotalDownloadedByte;
    public long peersTotalUploadedByte;
    public String peersIp;
    public long p2sp;
    public String p2spIp;
    public long udpTotalDownloadedByte;
    public long udpTotalUploadedByte;
    public String udpIp;
    /**
     * The fields from here down match CommitInfo's kernel figures; cleanData(false, true) zeroes
     * exactly these.
     */
    public int dhtStarted;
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

    public long getId() {
        return id;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public long getVideoTotalDownloadedByte() {
        return videoTotalDownloadedByte;
    }

    public void setVideoTotalDownloadedByte(long videoTotalDownloadedByte) {
        this.videoTotalDownloadedByte = videoTotalDownloadedByte;
    }

    public long getVideoTotalUploadedByte() {
        return videoTotalUploadedByte;
    }

    public void setVideoTotalUploadedByte(long videoTotalUploadedByte) {
        this.videoTotalUploadedByte = videoTotalUploadedByte;
    }

    public long getPeersTotalDownloadedByte() {
        return peersTotalDownloadedByte;
    }

    public void setPeersTotalDownloadedByte(long peersTotalDownloadedByte) {
        this.peersTotalDownloadedByte = peersTotalDownloadedByte;
    }

    public long getPeersTotalUploadedByte() {
        return peersTotalUploadedByte;
    }

    public void setPeersTotalUploadedByte(long peersTotalUploadedByte) {
        this.peersTotalUploadedByte = peersTotalUploadedByte;
    }

    public String getPeersIp() {
        return peersIp;
    }

    public void setPeersIp(String peersIp) {
        this.peersIp = peersIp;
    }

    public long getP2sp() {
        return p2sp;
    }

    public void setP2sp(long p2sp) {
        this.p2sp = p2sp;
    }

    public String getP2spIp() {
        return p2spIp;
    }

    public void setP2spIp(String p2spIp) {
        this.p2spIp = p2spIp;
    }

    public long getUdpTotalDownloadedByte() {
        return udpTotalDownloadedByte;
    }

    public void setUdpTotalDownloadedByte(long udpTotalDownloadedByte) {
        this.udpTotalDownloadedByte = udpTotalDownloadedByte;
    }

    public long getUdpTotalUploadedByte() {
        return udpTotalUploadedByte;
    }

    public void setUdpTotalUploadedByte(long udpTotalUploadedByte) {
        this.udpTotalUploadedByte = udpTotalUploadedByte;
    }

    public String getUdpIp() {
        return udpIp;
    }

    public void setUdpIp(String udpIp) {
        this.udpIp = udpIp;
    }

    public int getDhtStarted() {
        return dhtStarted;
    }

    public void setDhtStarted(int dhtStarted) {
        this.dhtStarted = dhtStarted;
    }

    public int getTotalDownloadConnectionCount() {
        return totalDownloadConnectionCount;
    }

    public void setTotalDownloadConnectionCount(int totalDownloadConnectionCount) {
        this.totalDownloadConnectionCount = totalDownloadConnectionCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getTotalDownloadSpeed() {
        return totalDownloadSpeed;
    }

    public void setTotalDownloadSpeed(int totalDownloadSpeed) {
        this.totalDownloadSpeed = totalDownloadSpeed;
    }

    public int getTotalUploadSpeed() {
        return totalUploadSpeed;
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

    public int getPeersNum() {
        return peersNum;
    }

    public void setPeersNum(int peersNum) {
        this.peersNum = peersNum;
    }

    public int getDhtConnectedNodeNum() {
        return dhtConnectedNodeNum;
    }

    public void setDhtConnectedNodeNum(int dhtConnectedNodeNum) {
        this.dhtConnectedNodeNum = dhtConnectedNodeNum;
    }

    public int getDhtCachedNodeNum() {
        return dhtCachedNodeNum;
    }

    public void setDhtCachedNodeNum(int dhtCachedNodeNum) {
        this.dhtCachedNodeNum = dhtCachedNodeNum;
    }

    public int getDhtTorrentNum() {
        return dhtTorrentNum;
    }

    public void setDhtTorrentNum(int dhtTorrentNum) {
        this.dhtTorrentNum = dhtTorrentNum;
    }

    /**
     * Resets one group, both groups, or neither. For example, cleanData(true, false) on a row with
     * videoid 5 and peersNum 3 leaves videoid 0 and peersNum 3. cleanData(false, false) changes
     * nothing.
     */
    public void cleanData(boolean cleanStream, boolean cleanKernel) {
        if (cleanStream) {
            // The chained assignment sets all four identity strings to null, not to empty strings.
            streamId = fileHash = videoName = episode = null;
            videoStatus = videoid = season = 0;
            // Each long counter gets 0; the int literal widens to long through the chain.
            videoTotalDownloadedByte = videoTotalUploadedByte = peersTotalDownloadedByte = peersTotalUploadedByte = 0;
            p2sp = udpTotalDownloadedByte = udpTotalUploadedByte = 0;
            // The three ip strings are cleared to null, like the identity strings above.
            peersIp = p2spIp = udpIp = null;
        }
        if (cleanKernel) {
            // The int counts and speeds are zeroed here; the two long byte totals are zeroed on
            // the following line.
            dhtStarted = totalDownloadConnectionCount = downloadCount = totalDownloadSpeed = totalUploadSpeed = 0;
            peersNum = dhtConnectedNodeNum = dhtCachedNodeNum = dhtTorrentNum = 0;
            totalDownloadedByteCount = totalUploadedByteCount = 0;
        }
    }

    @Override
    public String toString() {
        // Gson writes every field and, by default, leaves out null fields, so a stream-cleared row
        // shows no streamId or ip keys. Output looks like UploadShare{"id":1,...}. A new Gson
        // instance is built on every call.
        return "UploadShare" + new Gson().toJson(this);
    }
}
