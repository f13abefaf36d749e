/*
 * Downloads the file named by a URL into the external storage root on a background thread, then
 * opens it. onPreExecute shows the activity's loading indicator, and doInBackground passes the URL
 * to downloadFile. onPostExecute hands the saved name to showResult, or null on any failure;
 * showResult hides the indicator, shows a toast for the outcome and starts the activity's
 * open-file intent. The MoreActivity passed in supplies the storage writing, the loading UI and
 * that intent.
 */
package com.taltavo.babylearn;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadFileTask extends AsyncTask {

	final MoreActivity activity;

	public DownloadFileTask(MoreActivity activity) {

		this.activity = activity;
	}

	protected String downloadFile(String... strings) {
		String url = strings[0];
		// Takes the last segment of the raw URL, decodes it and keeps only the final name part;
		// for example a segment "..%2Fnotes.pdf" decodes to "../notes.pdf", and getName leaves
		// "notes.pdf".
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		fileName = URLDecoder.decode(fileName);
		fileName = new File(fileName).getName();
		// Empty, "." or ".." names are rejected with null, which showResult reports with the error
		// toast.
		if (fileName.length() == 0 || fileName.equals(".") || fileName.equals("..")) {
			return null;
		}
		Log.i("tag", "fileName=" + fileName);
		File dir = Environment.getExternalStorageDirectory();
		File file = new File(dir, fileName);
		// An existing file of that name is returned without contacting the server, and showResult
		// still opens it.
		if (file.exists()) {
			Log.i("tag", "The file has already exists.");
			return fileName;
		}
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet request = new HttpGet(url);
			HttpResponse response = httpClient.execute(request);
			int status = response.getStatusLine().getStatusCode();
			// Only a 200 response is saved; any other status, a failed save or any exception falls
			// through to null.
			if (HttpStatus.SC_OK == status) {
				HttpEntity httpEntity = response.getEntity();
				// The content stream is closed once saveStreamToSdCard returns, whether or not the
				// save succeeded.
				try (InputStream inputStream = httpEntity.getContent()) {
					if (activity.saveStreamToSdCard(fileName, inputStream)) {
						return fileName;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showResult(String result) {
		super.onPostExecute(result);
		activity.hideLoading();
		if (result == null) {
			Toast toast = Toast.makeText(activity, "连接错误！请稍后再试！",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			final Toast toast = Toast.makeText(activity, "已保存到SD卡。",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			
			// Rebuilds the same path downloadFile wrote to, from the storage root and the returned
			// name.
			File dir = Environment.getExternalStorageDirectory();
			File file = new File(dir, result);
			Log.i("tag", "Path=" + file.getAbsolutePath());
			Intent openFile = activity.createOpenFileIntent(file);
			activity.startActivity(openFile);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadFile((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

	protected void showProgress(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		showProgress((Void[]) values);
	}
}
