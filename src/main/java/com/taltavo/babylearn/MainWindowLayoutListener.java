/*
 * Scrolls both of the MainWindow's keyboard rows to its saved scrollOffset once layout has run.
 */
package com.taltavo.babylearn;

import android.view.ViewTreeObserver;

class MainWindowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MainWindow window;

	MainWindowLayoutListener(MainWindow window) {
		super();
		this.window = window;
	}

	public void onGlobalLayout() {
		window.lowScrollView.smoothScrollTo(window.scrollOffset, 0);
		window.highScrollView.smoothScrollTo(window.scrollOffset, 0);
		// Removing itself from highScrollView's tree observer after the first pass means later
		// layouts no longer move the rows back to this offset.
		window.highScrollView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
	}
}
