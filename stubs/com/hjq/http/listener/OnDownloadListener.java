/*
 * Stand-in for EasyHttp's OnDownloadListener (EasyHttp is not served).
 */
package com.hjq.http.listener;

import java.io.File;

public interface OnDownloadListener {
    void onStart(File file);

    void onProgress(File file, int progress);

    void onComplete(File file);

    void onEnd(File file);

    void onError(File file, Exception e);
}
