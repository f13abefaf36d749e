/*
 * Each time a global layout pass fires, re-applies the JianPuModeActivity's stored scrollOffset to
 * both staff scroll views, so they keep the same horizontal position after layout.
 */
package com.taltavo.babylearn;

import android.view.ViewTreeObserver;

class JianPuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final JianPuModeActivity activity;

	JianPuLayoutListener(JianPuModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.staffScrollTop.smoothScrollTo(activity.scrollOffset, 0);
		activity.staffScrollBottom.smoothScrollTo(activity.scrollOffset, 0);
	}
}
