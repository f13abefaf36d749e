/*
 * Scrolls the MainWindow's two keyboard rows seven keys forward on each press, with rightNavImage
 * showing its pressed drawable while held. The seek bar and the low and high scroll views follow
 * progress, at an offset of keyWidth times progress.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class MainWindowFastForwardTouchListener implements View.OnTouchListener {

	final MainWindow window;

	MainWindowFastForwardTouchListener(MainWindow window) {
		super();
		this.window = window;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			window.rightNavImage
					.setBackgroundResource(R.drawable.main_nav_fastback_pressed);
			window.progress += 7;
			// Capped at 51: from 47, adding 7 gives 54, which clamps to 51 and an offset of 51
			// keyWidths.
			if (window.progress < 51) {
				window.scrollSeekBar.setProgress(window.progress);
				window.scrollOffset = window.keyWidth * window.progress;
				window.lowScrollView.smoothScrollTo(window.scrollOffset, 0);
				window.highScrollView.smoothScrollTo(window.scrollOffset, 0);
			} else {
				window.progress = 51;
				window.scrollSeekBar.setProgress(51);
				window.scrollOffset = window.keyWidth * window.progress;
				window.lowScrollView.smoothScrollTo(window.scrollOffset, 0);
				window.highScrollView.smoothScrollTo(window.scrollOffset, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			window.rightNavImage
					.setBackgroundResource(R.drawable.main_nav_fastback_default);
			break;
		}
		// Consuming the down event keeps the up event routed here, so the default drawable is
		// restored.
		return true;
	}
}
