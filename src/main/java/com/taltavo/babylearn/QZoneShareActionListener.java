/*
 * A ShareSDK callback for QZone shares whose three outcome methods all have empty bodies.
 */
package com.taltavo.babylearn;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Receives the QZone share outcome. Cancel, completion and error are all ignored, so the user gets
 * no feedback either way.
 */
class QZoneShareActionListener implements PlatformActionListener {
	/**
	 * The click listener that started the share is kept, but none of the callbacks below read it.
	 */
	final QZoneShareClickListener shareClickListener;

	QZoneShareActionListener(QZoneShareClickListener shareClickListener) {
		this.shareClickListener = shareClickListener;
	}

	public void onCancel(Platform platform, int action) {
	}

	/**
	 * The result map from the platform is received and discarded.
	 */
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
	}

	public void onError(Platform platform, int action, Throwable t) {
	}
}
