/*
 * Shows a remote page in a WebView with JavaScript, zoom and file access enabled, with its own web
 * client and download listener. Also provides helpers for a single loading spinner, for saving an
 * input stream to external storage and for building a view intent whose type is guessed from the
 * file extension.
 */
package com.taltavo.babylearn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MoreActivity extends Activity {

	/**
	 * Creates and shows the dialog only when none exists, so repeated calls leave one spinner on
	 * screen. Back cancels it; a touch outside does not.
	 */
	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loadingDialog.setMessage("正在加载 ，请等待...");
			loadingDialog.setIndeterminate(false);
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog
					.setOnDismissListener(new MoreDialogDismissListener(
							MoreActivity.this));
			loadingDialog.show();
		}
	}

	private String getMimeType(File f) {
		String type = "";
		String fName = f.getName();
		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase();
		if (end.equals("pdf")) {
			type = "application/pdf";
		} else if (end.equals("m4a") || end.equals("mp3")
				|| end.equals("mid") || end.equals("xmf")
				|| end.equals("ogg") || end.equals("wav")) {
			type = "audio/*";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video/*";
		} else if (end.equals("jpg") || end.equals("gif")
				|| end.equals("png") || end.equals("jpeg")
				|| end.equals("bmp")) {
			type = "image/*";
		} else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		} else {
			type = "*/*";
		}
		return type;
	}

	/**
	 * Clearing the field after dismissing lets the next showLoading build a new dialog.
	 */
	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Builds an ACTION_VIEW intent for a file uri with the guessed type; FLAG_ACTIVITY_NEW_TASK
	 * lets a caller without an activity context start it as well.
	 */
	public Intent createOpenFileIntent(File file) {
		Uri uri = Uri.fromFile(file);
		String type = getMimeType(file);
		Log.i("tag", "type=" + type);
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, type);
		return intent;
	}

	/**
	 * True when the whole stream is saved; a part saved before an error is deleted.
	 */
	public boolean saveStreamToSdCard(String fileName, InputStream is) {
		// Returns false without writing when external storage is not mounted. Otherwise the file
		// goes straight into the storage root under fileName, replacing any file of that name.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(Environment.getExternalStorageDirectory(),
					fileName);

			// try-with-resources closes the output stream; the input stream is left open for the
			// caller to close.
			try (FileOutputStream fos = new FileOutputStream(file)) {
				// Copies in 2048-byte chunks until read returns -1.
				byte[] buf = new byte[2048];
				int len;
				while ((len = is.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
				fos.flush();
				return true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
			}

		} else {
			Log.i("tag", "NO SDCard.");
		}
		return false;
	}

	ProgressDialog loadingDialog;

	private WebView webView;

	private LinearLayout backLayout;

	private String homeUrl = "http://apps.example/yingyongqiang/365.htm";

	/**
	 * Sets up the back bar, the settings, the web client and the download listener before loadUrl,
	 * so the first page load already goes through them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);

		webView = (WebView) findViewById(R.id.webView);

		backLayout = (LinearLayout) findViewById(R.id.topbar_back);

		backLayout.setOnClickListener(new MoreBackClickListener(this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);

		webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);


		webSettings.setDisplayZoomControls(false);

		webSettings.setAllowFileAccess(true);

		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);

		webView.setWebViewClient(new MoreWebViewClient(MoreActivity.this));

		webView.setDownloadListener(new MoreDownloadListener(this));

		webView.loadUrl(homeUrl);

	}

}
