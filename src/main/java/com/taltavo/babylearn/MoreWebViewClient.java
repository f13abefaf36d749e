/*
 * Keeps navigation in the MoreActivity's WebView inside that view and replaces failed pages with a
 * bundled error asset.
 */
package com.taltavo.babylearn;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MoreWebViewClient extends WebViewClient {
	final MoreActivity activity;

	public MoreWebViewClient(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Any load error replaces the page with the app's bundled error asset.
		view.loadUrl("file:///android_asset/error");
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in the same view and returning true stops the system from handing the
		// link to another app.
		view.loadUrl(url);
		return true;
	}

}
