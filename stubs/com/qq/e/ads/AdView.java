/*
 * Stand-in for the GDT banner ad view. It is an empty View; fetchAd answers "no ad" to the
 * listener, as the ad network would when it has none to give.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	/**
	 * Size and both ids are ignored, while GDT requests ads with them.
	 */
	public AdView(Activity activity, AdSize size, String appId, String positionId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void fetchAd(AdRequest request) {
		if (listener != null) {
			listener.onNoAd();
		}
	}
}
