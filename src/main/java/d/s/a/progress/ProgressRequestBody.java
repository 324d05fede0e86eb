package d.s.a.progress;

import j.C;
import j.M;

import java.io.IOException;

import d.s.a.util.Logger;
import k.f_2;
import k.g_2;
import k.j_2;
import k.r;
import k.y;

/**
 * Wraps a request body with a progress listener.
 */
public class ProgressRequestBody extends M {

    public M delegate;
    public ProgressListener listener;
    public CountingSink countingSink;

    public ProgressRequestBody(M delegate) {
        this.delegate = delegate;
    }

    @Override public C Via() {
        return delegate.Via();
    }

    @Override public long Uia() {
        try {
            return delegate.Uia();
        } catch (IOException e) {
            Logger.log(e);
            return -1;
        }
    }

    @Override public void a(g_2 bufferedSink) throws IOException {
        countingSink = new CountingSink(bufferedSink);
        g_2 countBufferedSink = r.a(countingSink);
        delegate.a(countBufferedSink);
        countBufferedSink.flush();
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onProgress(long currentBytes, long contentLength, long networkSpeed);
    }

    // counts the written bytes and reports the progress
    protected final class CountingSink extends j_2 {
        public long totalBytes = 0;
        public long contentLength = 0;
        public long lastSampleTime;
        public long lastSampleBytes;

        public CountingSink(y sink) {
            super(sink);
        }

        @Override
        public void a(f_2 source, long byteCount) {
            super.a(source, byteCount);
            if (contentLength <= 0) {
                contentLength = ProgressRequestBody.this.Uia();
            }
            totalBytes += byteCount;

            long curTime = System.currentTimeMillis();
            // only if we meet next sample update 200ms or finished, do update next status
            if (curTime - lastSampleTime >= 200 || totalBytes == contentLength) {
                long diffTime = (curTime - lastSampleTime) / 1000;
                if (diffTime == 0) {
                    diffTime += 1;
                }
                long diffBytes = totalBytes - lastSampleBytes;
                long networkSpeed = diffBytes / diffTime;

                if (listener != null) {
                    listener.onProgress(totalBytes, contentLength, networkSpeed);
                }

                lastSampleTime = System.currentTimeMillis();
                lastSampleBytes = totalBytes;
            }
        }
    }

}
