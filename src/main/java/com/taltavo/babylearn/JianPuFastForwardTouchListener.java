/*
 * Moves the JianPuModeActivity's staff seven notes forward on each press, with zoomOutButton
 * showing its pressed drawable while the finger is down. Progress is capped at 51, and the seek
 * bar and both staff scroll views follow it, scrolling to noteWidth times progress.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class JianPuFastForwardTouchListener implements View.OnTouchListener {

	final JianPuModeActivity activity;

	JianPuFastForwardTouchListener(JianPuModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			activity.zoomOutButton
					.setBackgroundResource(R.drawable.main_nav_fastback_default);
			break;
		case MotionEvent.ACTION_DOWN:
			activity.zoomOutButton
					.setBackgroundResource(R.drawable.main_nav_fastback_pressed);
			activity.progress += 7;
			// Values of 51 or more clamp to 51: from 48, adding 7 gives 55, so progress becomes 51
			// and the offset becomes 51 times noteWidth.
			if (activity.progress < 51) {
				activity.seekBar.setProgress(activity.progress);
				activity.scrollOffset = activity.noteWidth * activity.progress;
				activity.staffScrollTop.smoothScrollTo(activity.scrollOffset, 0);
				activity.staffScrollBottom.smoothScrollTo(activity.scrollOffset,
						0);

			} else {
				activity.progress = 51;
				activity.seekBar.setProgress(51);
				activity.scrollOffset = activity.noteWidth * activity.progress;
				activity.staffScrollTop.smoothScrollTo(activity.scrollOffset, 0);
				activity.staffScrollBottom.smoothScrollTo(activity.scrollOffset,
						0);
			}
			break;
		}
		// Consuming the down event keeps the up event coming here to reset the drawable.
		return true;
	}
}
