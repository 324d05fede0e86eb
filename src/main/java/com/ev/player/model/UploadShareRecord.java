/*
 * Holds the same seventeen stream fields as CommitInfoOfStream, in the same order, as public
 * fields only. CommitInfoOfStream's constructor copies them across one for one.
 */
package com.ev.player.model;

/**
 * A stream entry already committed, as the share record store keeps it.
 */
public class UploadShareRecord {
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
}
