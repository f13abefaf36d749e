/* Stand-in for ShareSDK's share result callback. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onCancel(Platform platform, int action);

	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable error);
}
