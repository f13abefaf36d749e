/*
 * Exercises LogUtils and SystemUtils. Logging goes to the static LogUtils.handler when one is set
 * and to android Log otherwise. Each line is tagged with the calling class, method and line.
 * SystemUtils reports available bytes and picks a cache directory.
 */
package com.lidroid.xutils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** The xUtils log and system helpers. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	/**
	 * Collects what the test handler receives, one string per call, in call order.
	 */
	private final List<String> logged = new ArrayList<String>();

	@After
	public void tearDown() {
		// LogUtils keeps its handler and prefix in static fields, so they are put back after each
		// test to keep the tests independent.
		LogUtils.handler = null;
		LogUtils.tagPrefix = "";
	}

	private void useHandler() {
		LogUtils.handler = new LogHandler() {
			@Override
			public void logDebug(String tag, String msg) {
				logged.add("d " + tag + " " + msg);
			}

			@Override
			public void logError(String tag, String msg, Throwable ex) {
				logged.add("e " + tag + " " + msg + " " + ex.getClass().getSimpleName());
			}
		};
	}

	@Test
	public void logsWithTheCallersTagThroughTheHandlerOrLog() {
		useHandler();
		LogUtils.tagPrefix = "p";
		LogUtils.debug("hello");
		// The tag is the prefix, a colon, then the caller's simple class name, method and "(L:n)".
		// The line digits are matched loosely so that edits above do not break the test.
		assertTrue(logged.get(0), logged.get(0).matches("d p:UtilsTest\\.logsWithTheCallersTagThroughTheHandlerOrLog\\(L:\\d+\\) hello"));
		// With the handler cleared, output goes to android Log, which ShadowLog records. The tag
		// then starts directly at the class name.
		LogUtils.handler = null;
		LogUtils.tagPrefix = "";
		LogUtils.error("broke", new IllegalStateException());
		ShadowLog.LogItem item = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
		assertTrue(item.tag, item.tag.startsWith("UtilsTest.logsWithTheCallersTagThroughTheHandlerOrLog(L:"));
		assertEquals("broke", item.msg);
	}

	@Test
	public void availableBytesOrMinusOneWhenUnreadable() {
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		// The shadow reports 2000000 blocks, 1500000 free and 1000000 available, with its fixed
		// 4096-byte block size.
		ShadowStatFs.registerStats(dir, 2000000, 1500000, 1000000);
		// Only available blocks count: 4096 × 1000000 = 4096000000 bytes, which is beyond int
		// range, hence the long literal.
		assertEquals(4096L * 1000000, SystemUtils.getAvailableBytes(dir));
		useHandler();
		// A null directory makes getAvailableBytes fail inside. It logs the error through the
		// handler under its own tag and returns -1.
		assertEquals(-1, SystemUtils.getAvailableBytes(null));
		assertTrue(logged.get(0), logged.get(0).startsWith("e SystemUtils.getAvailableBytes("));
	}

	@Test
	public void diskCacheDirIsExternalElseInternal() {
		Context context = RuntimeEnvironment.getApplication();
		// When external storage is mounted, the result is the external cache path plus the
		// separator and the name. When it is unmounted, the internal cache dir takes its place.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(context.getExternalCacheDir().getPath() + File.separator + "img",
				SystemUtils.getDiskCacheDir(context, "img"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(context.getCacheDir().getPath() + File.separator + "img",
				SystemUtils.getDiskCacheDir(context, "img"));
	}

	@Test
	public void theTlsSocketFactoryIsMadeOnceAndInstalled() {
		SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
		try {
			SystemUtils.installTrustAllSsl();
			SSLSocketFactory installed = HttpsURLConnection.getDefaultSSLSocketFactory();
			assertNotSame(before, installed);
			HttpsURLConnection.setDefaultSSLSocketFactory(before);
			SystemUtils.installTrustAllSsl();
			assertSame(installed, HttpsURLConnection.getDefaultSSLSocketFactory());
		} finally {
			// Puts the process-wide default factory back even if an assertion fails, so later
			// tests see the original one.
			HttpsURLConnection.setDefaultSSLSocketFactory(before);
		}
	}
}
