/* Stand-in for ShareSDK's release call (h.b(Context)); the stand-in holds nothing to release. */
package cn.sharesdk.framework;

import android.content.Context;

public class h {
	public static void b(Context context) {
	}
}
