/*
 * Stand-in for a ShareSDK platform: share() keeps the parameters it was given and reports the
 * outcome to the listener, without any network.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;
	private ShareParams shared;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls onComplete at once, on this thread, with an empty result and nothing sent, unlike
	 * ShareSDK, which shares through the platform first.
	 */
	public void share(ShareParams params) {
		shared = params;
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/** What the last share() was given, null before any. */
	public ShareParams getShared() {
		return shared;
	}

	public static class ShareParams {
		private String title, titleUrl, text, imageUrl;

		public void setTitle(String title) { this.title = title; }
		public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
		public void setText(String text) { this.text = text; }
		public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
		public String getTitle() { return title; }
		public String getTitleUrl() { return titleUrl; }
		public String getText() { return text; }
		public String getImageUrl() { return imageUrl; }
	}
}
