/*
 * Moves the JianPuModeActivity's staff seven notes back on each press, switching the rightArrow
 * drawable between pressed and default as the finger goes down and up. The new progress drives the
 * seek bar and both staff scroll views, which scroll to noteWidth times progress.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class JianPuFastBackTouchListener implements View.OnTouchListener {

	final JianPuModeActivity activity;

	JianPuFastBackTouchListener(JianPuModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			activity.rightArrow
					.setBackgroundResource(R.drawable.main_nav_fastforward_default);
			break;
		case MotionEvent.ACTION_DOWN:
			activity.rightArrow
					.setBackgroundResource(R.drawable.main_nav_fastforward_pressed);
			activity.progress -= 7;
			// Clamps at zero: from progress 4, subtracting 7 gives -3, so the progress, the seek
			// bar and the offset all reset to 0.
			if (activity.progress >= 0) {
				activity.seekBar.setProgress(activity.progress);
				activity.scrollOffset = activity.noteWidth * activity.progress;
				activity.staffScrollTop.smoothScrollTo(activity.scrollOffset, 0);
				activity.staffScrollBottom.smoothScrollTo(activity.scrollOffset,
						0);

			} else {
				activity.progress = 0;
				activity.seekBar.setProgress(0);
				activity.scrollOffset = activity.noteWidth * 0;
				activity.staffScrollTop.smoothScrollTo(activity.scrollOffset, 0);
				activity.staffScrollBottom.smoothScrollTo(activity.scrollOffset,
						0);
			}
			break;
		}
		// Returning true consumes the down event, so the later up event still reaches this
		// listener and restores the drawable.
		return true;
	}

}
