/*
 * Holds one stream's identity and traffic counters, either copied field by field from an
 * UploadShareRecord or filled through setters. values() lays all seventeen fields out in a fixed
 * order, and equals and hashCode both work on that array, so the two always agree. Because the
 * fields are public and mutable, changing one after the entry has gone into a hashed set or map
 * changes its hash code.
 */
package com.ev.player.model;

import java.util.Arrays;

/**
 * One stream in a commit. Two entries are equal when every field is, so a stream already recorded
 * with the same figures is recognised.
 */
public class CommitInfoOfStream {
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

    public CommitInfoOfStream() {
    }

    /**
     * Copies all seventeen stream fields from the record one for one; a null record throws
     * NullPointerException on the first read. A field added to both classes must be copied here
     * and listed in values(), or equality ignores it.
     */
    public CommitInfoOfStream(UploadShareRecord record) {
        streamId = record.streamId;
        fileHash = record.fileHash;
        videoName = record.videoName;
        episode = record.episode;
        videoStatus = record.videoStatus;
        videoid = record.videoid;
        season = record.season;
        videoTotalDownloadedByte = record.videoTotalDownloadedByte;
        videoTotalUploadedByte = record.videoTotalUploadedByte;
        peersTotalDownloadedByte = record.peersTotalDownloadedByte;
        peersTotalUploadedByte = record.peersTotalUploadedByte;
        peersIp = record.peersIp;
        p2sp = record.p2sp;
        p2spIp = record.p2spIp;
        udpTotalDownloadedByte = record.udpTotalDownloadedByte;
        udpTotalUploadedByte = record.udpTotalUploadedByte;
        udpIp = record.udpIp;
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

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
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

    /**
     * Returns the fields in declaration order, with the ints and longs boxed. equals and hashCode
     * compare only what is in this array, so a field left out of it never affects equality.
     */
    public Object[] values() {
        return new Object[]{streamId, fileHash, videoName, episode, videoStatus, videoid, season, videoTotalDownloadedByte, videoTotalUploadedByte, peersTotalDownloadedByte, peersTotalUploadedByte, peersIp, p2sp, p2spIp, udpTotalDownloadedByte, udpTotalUploadedByte, udpIp};
    }

    @Override
    public boolean equals(Object o) {
        // Arrays.equals compares element by element with equals and treats two nulls as equal. For
        // example, two entries that differ only in udpIp, one null and one empty, are not equal.
        // Instances of subclasses also pass the instanceof test.
        return o instanceof CommitInfoOfStream && Arrays.equals(values(), ((CommitInfoOfStream) o).values());
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the element hashes in order, with 0 for a null element, so two
        // entries that are equal always get the same hash.
        return Arrays.hashCode(values());
    }
}
