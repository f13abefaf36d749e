/*
 * Replacement for xUtils' BitmapUtils (the library is not served): display(ImageView, url) fetches
 * the image at the URL on a background thread, decodes it with BitmapFactory and sets it on the view
 * on the UI thread. A failed fetch or decode leaves the view as it was.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public BitmapUtils(Context context) {
	}

	/**
	 * Starts a new thread per call and keeps no memory or disk cache, unlike xUtils, which pools
	 * loads and caches bitmaps.
	 */
	public void display(final ImageView view, final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap != null) {
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				}
			}
		}).start();
	}

	private static Bitmap load(String url) {
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			byte[] bytes = out.toByteArray();
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}
}
