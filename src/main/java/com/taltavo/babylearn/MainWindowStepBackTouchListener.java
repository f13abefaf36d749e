/*
 * Steps the MainWindow's keyboard rows back by one key on each press, with midLeftNavImage showing
 * its pressed drawable while held. The seek bar and both rows follow progress, scrolled to
 * keyWidth times progress.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class MainWindowStepBackTouchListener implements View.OnTouchListener {

	final MainWindow window;

	MainWindowStepBackTouchListener(MainWindow window) {
		super();
		this.window = window;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			window.midLeftNavImage.setBackgroundResource(R.drawable.main_nav_stepforward_pressed);
			--window.progress;
			// At progress 0 the decrement gives -1, which only resets progress to 0; the seek bar
			// and the rows are left where they are.
			if (window.progress >= 0) {
				window.scrollSeekBar.setProgress(window.progress);
				window.scrollOffset = window.keyWidth * window.progress;
				window.lowScrollView.smoothScrollTo(window.scrollOffset, 0);
				window.highScrollView.smoothScrollTo(window.scrollOffset, 0);
			} else {
				window.progress = 0;
			}
			break;
		case MotionEvent.ACTION_UP:
			window.midLeftNavImage.setBackgroundResource(R.drawable.main_nav_stepforward_default);
			break;
		}
		return true;
	}

}
