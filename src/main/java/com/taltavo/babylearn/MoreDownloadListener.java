/*
 * Takes WebView download requests for the MoreActivity and starts a DownloadFileTask with only the
 * URL; the user agent, disposition, MIME type and length are not used.
 */
package com.taltavo.babylearn;

import android.os.Environment;
import android.view.Gravity;
import android.webkit.DownloadListener;
import android.widget.Toast;

class MoreDownloadListener implements DownloadListener {
	final MoreActivity activity;

	MoreDownloadListener(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {

		// Without mounted external storage nothing is downloaded, and a centred toast asks for an
		// SD card instead.
		if (!Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			Toast toast = Toast.makeText(activity, "需要SD卡。", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		new DownloadFileTask(activity).execute(new String[]{url});
	}
}
