/*
 * Measures with UNSPECIFIED specs in both directions and returns the resulting height. This
 * replaces the view's previous measurement.
 */
package com.telsanix.util;

import android.view.View;

public class ViewUtils {
	/** The height the view wants when nothing limits it. */
	public static int measureHeight(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredHeight();
	}
}
