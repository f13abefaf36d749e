/* Stand-in for the Baidu ad SDK's setup call c.a(Context); the stand-in has nothing to set up. */
package com.baidu.mobads;

import android.content.Context;

public class c {
	public static void a(Context context) {
	}
}
