/* Stand-in for the analytics SDK: a(Context) on resume and b(Context) on pause record nothing. */
package com.b.a;

import android.content.Context;

public class g {
	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
