/*
 * Downloads one URL into a file on a background thread, publishing percentage progress and
 * reporting the result to a DownloadListener. doInBackground stores any error text in
 * errorMessage. onPostExecute then reads it on the main thread to choose between the listener's
 * success and failure calls.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;

import app.core.AppConstants;
import app.remote.AppConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Integer, Boolean> {
	public String errorMessage = "";
	public Context context;

	public DownloadListener mListener;

	public FileDownloadTask(Context context, DownloadListener listener) {
		this.context = context;
		this.mListener = listener;
	}

	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (mListener != null) {
			if (result) {
				// On success the listener gets an empty string, not the saved path.
				mListener.onDownloadSuccess("");
			} else {
                mListener.onDownloadFailed(errorMessage);
			}
		}
	}

	@Override
	public Boolean doInBackground(String... sParams) {
		// Expects three parameters in this order: URL, destination directory, file name. Fewer
		// than three throws before the try and is not caught here.
		String sUrl = sParams[0];
		String destPath = sParams[1];
		String fileName = sParams[2];
		try {
			URL url = new URL(sUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("utcTime", "" + System.currentTimeMillis());
			connection.setRequestProperty("appid", AppConstants.channelId);
			connection.connect();

			int contentLength = connection.getContentLength();
			BufferedInputStream in = new BufferedInputStream(connection.getInputStream());

			File file = new File(destPath, fileName);

			long total = 0;
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				total += len;
				// The percentage is computed in long before the cast. For example, 512 of 2048
				// bytes gives 51200 / 2048 = 25.
				publishProgress((int) ((total * 100) / contentLength));
				out.write(buffer, 0, len);
			}
			out.flush();
			out.close();
			in.close();
			AppConfig.log("step:save file " + file.getAbsolutePath());
			return true;
		} catch (Exception e) {
			errorMessage = e.getMessage();
			// Drops the first 14 characters when there are at least 14. A 20-character message
			// keeps its last 6, and a 14-character one becomes empty.
			errorMessage = errorMessage != null && errorMessage.length() >= 14 ? errorMessage.substring(14) : errorMessage;
			AppConfig.log("step:torrent download exception " + e.getMessage());
			// Removes any partly written file, so a failure leaves nothing at the destination.
			File f = new File(destPath, fileName);
			if (f.isFile() && f.exists()) {
				f.delete();
			}
			return false;
		}
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}
}
