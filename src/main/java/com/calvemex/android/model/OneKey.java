/*
 * Serializable so that OneKeyCruiseActivity can read it back from the "OneKey" intent extra; it
 * carries only the port and the stream id, with a getter and a setter for each.
 */
package com.calvemex.android.model;

import java.io.Serializable;

/**
 * What the one-key cruise screen tests: a stream of the local P2P kernel, by its port and stream
 * id.
 */
public class OneKey implements Serializable {
    public int port;
    public String streamId;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}
