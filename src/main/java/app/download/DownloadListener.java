/*
 * Receives a download's outcome; FileDownloadTask passes its error message, not a path, to
 * onDownloadFailed.
 */
package app.download;

public interface DownloadListener {
    void onDownloadSuccess(String filePath);

    void onDownloadFailed(String path);
}
