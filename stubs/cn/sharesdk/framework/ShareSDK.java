/*
 * Stand-in for the ShareSDK share service (not served by any registry here). No network: each
 * platform keeps what it was given to share and reports the outcome to its listener.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	/**
	 * Does nothing here, unlike ShareSDK, which sets up the SDK.
	 */
	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}
}
