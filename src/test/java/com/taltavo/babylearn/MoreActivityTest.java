/*
 * Tests the More screen against a local HttpServer that serves one five-byte file. setUp starts
 * the server on a free loopback port, makes AsyncTask work run inline and builds the activity,
 * whose WebView loads its page at creation. Downloads are started by calling the WebView's
 * DownloadListener directly and then idling the main looper; results are read from the saved file,
 * the latest Toast and the next started Intent. External storage state is set before each
 * download, since the screen checks it.
 */
package com.taltavo.babylearn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The More screen's web page, its downloads and its error page. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	/**
	 * The exact body served; the saved file must match it byte for byte.
	 */
	private static final byte[] TUNE = { 1, 2, 3, 4, 5 };
	private HttpServer server;
	private String base;
	private MoreActivity more;
	private WebView webView;

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system pick a free port; base reads the real one back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only this path is served; any other name under /files/ matches no context, so that
		// request fails.
		server.createContext("/files/tune.mp3", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, TUNE.length);
				OutputStream out = exchange.getResponseBody();
				out.write(TUNE);
				out.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
		// the download task runs at once on the calling thread
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				r.run();
			}
		});
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		webView = (WebView) more.findViewById(R.id.webView);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void download(String name) {
		// The URL plus empty user agent, content disposition and mime type and a length of 0; the
		// idle then runs what the task posted.
		shadowOf(webView).getDownloadListener().onDownloadStart(base + name, "", "", "", 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pageLoadsAndALoadErrorShowsTheErrorPage() throws IOException {
		ShadowWebView shadow = shadowOf(webView);
		assertEquals("http://apps.example/yingyongqiang/365.htm", shadow.getLastLoadedUrl());
		// A load error reported for the main page must make the WebView switch to the bundled
		// error asset.
		shadow.getWebViewClient().onReceivedError(webView, -2, "host lookup", shadow.getLastLoadedUrl());
		assertEquals("file:///android_asset/error", shadow.getLastLoadedUrl());
		// Opening the asset throws IOException when it is absent, failing the test.
		more.getAssets().open("error").close();
	}

	@Test
	public void downloadSavesTheFileAndOpensIt() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		download("tune.mp3");
		File saved = new File(Environment.getExternalStorageDirectory(), "tune.mp3");
		// Saved under the external storage root by the URL's file name.
		assertArrayEquals(TUNE, Files.readAllBytes(saved.toPath()));
		assertEquals("已保存到SD卡。", ShadowToast.getTextOfLatestToast());
		Intent open = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(saved), open.getData());
		assertEquals("audio/*", open.getType());
		// The progress dialog is dismissed and the field cleared once the download ends.
		assertNull(more.loadingDialog);
	}

	@Test
	public void failedDownloadAndMissingStorageAreReported() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The server fails this request, so only the error Toast appears and no viewer is started.
		download("missing.mp3");
		assertEquals("连接错误！请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(more).getNextStartedActivity());
		// Removed storage stops the download before it saves or opens anything.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		download("tune.mp3");
		assertEquals("需要SD卡。", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(more).getNextStartedActivity());
	}
}
