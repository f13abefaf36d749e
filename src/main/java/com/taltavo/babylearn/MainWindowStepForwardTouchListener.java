/*
 * Steps the MainWindow's keyboard rows forward by one key on each press, with midRightNavImage
 * showing its pressed drawable while held. The seek bar and both rows follow progress, scrolled to
 * keyWidth times progress.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class MainWindowStepForwardTouchListener implements View.OnTouchListener {

	final MainWindow window;

	MainWindowStepForwardTouchListener(MainWindow window) {
		super();
		this.window = window;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			window.midRightNavImage
					.setBackgroundResource(R.drawable.main_nav_stepback_pressed);
			++window.progress;
			// Capped at 51: from 51 the increment gives 52, which clamps back to 51 and re-applies
			// the same offset.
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
			window.midRightNavImage
					.setBackgroundResource(R.drawable.main_nav_stepback_default);
			break;
		}
		// Consuming the down event keeps the up event routed here to restore the default drawable.
		return true;
	}

}
