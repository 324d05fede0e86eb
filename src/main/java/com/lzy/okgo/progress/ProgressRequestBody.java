/*
 * Wraps an OkHttp RequestBody so that progress can be reported while the body is uploaded. writeTo
 * puts a fresh CountingSink over the real sink, buffers it, lets the delegate write into that
 * buffer and then flushes. The counting sink forwards each chunk, adds up the bytes, and calls the
 * optional listener at most every 200 ms or when the count reaches the content length. The
 * listener gets bytes sent so far, the total length and a rough speed.
 */
package com.lzy.okgo.progress;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import com.lzy.okgo.util.Logger;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body with a progress listener.
 */
public class ProgressRequestBody extends RequestBody {

    public RequestBody delegate;
    public ProgressListener listener;
    public CountingSink countingSink;

    public ProgressRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * Returns -1 when the delegate cannot report its length, which OkHttp treats as an unknown
     * length.
     */
    @Override public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            Logger.log(e);
            return -1;
        }
    }

    @Override public void writeTo(BufferedSink bufferedSink) throws IOException {
        // A new sink is made on every write, so counters and sampling restart if the body is
        // written again.
        countingSink = new CountingSink(bufferedSink);
        BufferedSink countBufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(countBufferedSink);
        // Without this flush the last buffered bytes would never reach the real sink, and progress
        // would not reach the full length.
        countBufferedSink.flush();
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onProgress(long currentBytes, long contentLength, long networkSpeed);
    }

    // counts the written bytes and reports the progress
    protected final class CountingSink extends ForwardingSink {
        public long totalBytes = 0;
        public long contentLength = 0;
        public long lastSampleTime;
        public long lastSampleBytes;

        public CountingSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            if (contentLength <= 0) {
                // Looked up lazily on the first write and retried while it stays at or below zero.
                contentLength = ProgressRequestBody.this.contentLength();
            }
            totalBytes += byteCount;

            long curTime = System.currentTimeMillis();
            // only if we meet next sample update 200ms or finished, do update next status
            if (curTime - lastSampleTime >= 200 || totalBytes == contentLength) {
                // Elapsed time is cut to whole seconds, so anything under 1000 ms becomes 0 and is
                // raised to 1. For example, 300 ms and 65536 new bytes gives a speed of 65536
                // bytes per second.
                long diffTime = (curTime - lastSampleTime) / 1000;
                if (diffTime == 0) {
                    diffTime += 1;
                }
                long diffBytes = totalBytes - lastSampleBytes;
                long networkSpeed = diffBytes / diffTime;

                if (listener != null) {
                    listener.onProgress(totalBytes, contentLength, networkSpeed);
                }

                // Starts the next sampling window from this report.
                lastSampleTime = System.currentTimeMillis();
                lastSampleBytes = totalBytes;
            }
        }
    }

}
