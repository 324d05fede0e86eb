/*
 * Stand-in for EasyHttp's OnDownloadListener (EasyHttp is not served): g = onStart,
 * a(file, percent) = onProgress, c = onComplete, f = onEnd, a(file, e) = onError.
 */
package d.m.b.f;

import java.io.File;

public interface b_2 {
    void g(File file);

    void a(File file, int progress);

    void c(File file);

    void f(File file);

    void a(File file, Exception e);
}
