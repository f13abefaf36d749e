/*
 * Advances the JianPuModeActivity's staff by one note on each press, with zoomInButton showing its
 * pressed drawable while held. The seek bar and both staff scroll views follow the new progress,
 * at an offset of noteWidth times progress.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class JianPuStepForwardTouchListener implements View.OnTouchListener {

	final JianPuModeActivity activity;

	JianPuStepForwardTouchListener(JianPuModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			activity.zoomInButton
					.setBackgroundResource(R.drawable.main_nav_stepback_default);
			break;
		case MotionEvent.ACTION_DOWN:
			activity.zoomInButton
					.setBackgroundResource(R.drawable.main_nav_stepback_pressed);
			activity.progress++;
			// Progress is capped at 51: from 50 the increment reaches 51, which takes the clamping
			// branch, so progress is 51 and the offset is 51 noteWidths.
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
		// Consuming the down event keeps the up event routed here, so the default drawable is
		// restored.
		return true;
	}

}
