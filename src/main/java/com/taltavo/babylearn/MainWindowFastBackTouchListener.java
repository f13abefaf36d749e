/*
 * Scrolls the MainWindow's two keyboard rows seven keys back on each press, with leftNavImage
 * showing its pressed drawable while held. Progress drives scrollSeekBar and the low and high
 * scroll views, whose offset is keyWidth times progress.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class MainWindowFastBackTouchListener implements View.OnTouchListener {
	final MainWindow window;

	MainWindowFastBackTouchListener(MainWindow window) {
		super();
		this.window = window;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			window.leftNavImage.setBackgroundResource(R.drawable.main_nav_fastforward_pressed);
			window.progress -= 7;
			// Clamps at zero: from 5, subtracting 7 gives -2, so both rows return to offset 0.
			if (window.progress >= 0) {
				window.scrollSeekBar.setProgress(window.progress);
				window.scrollOffset = window.keyWidth * window.progress;
				window.lowScrollView.smoothScrollTo(window.scrollOffset, 0);
				window.highScrollView.smoothScrollTo(window.scrollOffset, 0);
			} else {
				window.progress = 0;
				window.scrollSeekBar.setProgress(0);
				window.scrollOffset = window.keyWidth * 0;
				window.lowScrollView.smoothScrollTo(window.scrollOffset, 0);
				window.highScrollView.smoothScrollTo(window.scrollOffset, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			window.leftNavImage.setBackgroundResource(R.drawable.main_nav_fastforward_default);
			break;
		}
		// Returning true keeps the up event coming to this listener to restore the drawable.
		return true;
	}

}
