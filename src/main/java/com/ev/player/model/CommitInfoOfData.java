/*
 * Wraps the list of per-stream entries that a CommitInfo carries in its data field.
 */
package com.ev.player.model;

import java.util.List;

public class CommitInfoOfData {
    public List<CommitInfoOfStream> streams;

    public List<CommitInfoOfStream> getStreams() {
        return streams;
    }

    public void setStreams(List<CommitInfoOfStream> streams) {
        this.streams = streams;
    }
}
