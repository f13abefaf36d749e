/*
 * Fetches a URL with a single GET and returns the whole body as a string. Every failure is turned
 * into a null return, and the connection is released on every path.
 */
package com.common.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the chapter list: the body as UTF-8 text, or null when the request fails
 * (no connection, or an answer other than 200).
 */
public class HttpUtil {

	public static String get(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// The status is checked before anything is read, so an error body is never returned as
			// content.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			// The body is decoded as UTF-8 whatever charset the response declares.
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			// The finally block also runs after the early non-200 return, so that connection is
			// disconnected too.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
