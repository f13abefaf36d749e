/*
 * Handles the previous-step button. A press shows the pressed image and moves progress back one
 * step, then updates the bar and scrolls the three scroll views to keyWidth × progress. Release
 * restores the normal image, and all events are consumed.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class PrevStepTouchListener implements View.OnTouchListener {
	final StartplayActivity activity;

	PrevStepTouchListener(StartplayActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The pressed image is shown on every DOWN, even when progress is already 0.
			this.activity.prevStepButton
					.setBackgroundResource(R.drawable.prevstepdown);
			this.activity.progress -= 1;
			// Below zero, progress stays at 0 and the bar and scroll views are left where they are.
			if (this.activity.progress >= 0) {
				this.activity.progressBar.setProgress(this.activity.progress);
				this.activity.scrollOffset = (this.activity.keyWidth * this.activity.progress);
				this.activity.scrollViewOne.smoothScrollTo(
						this.activity.scrollOffset, 0);
				this.activity.scrollViewTwo.smoothScrollTo(
						this.activity.scrollOffset, 0);
				this.activity.scrollViewThree.smoothScrollTo(
						this.activity.scrollOffset, 0);
			} else {
				this.activity.progress = 0;
			}
			break;
		case MotionEvent.ACTION_UP:
			this.activity.prevStepButton
					.setBackgroundResource(R.drawable.prevstep);
		}
		return true;
	}
}
