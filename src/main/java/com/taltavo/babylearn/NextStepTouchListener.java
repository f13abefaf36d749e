/*
 * Handles the next-step button like the page buttons but with a step of one. A press shows the
 * pressed image, adds one to progress with 51 as the ceiling, sets the bar and scrolls all three
 * scroll views to keyWidth × progress. Release restores the normal image, and every touch is
 * consumed.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class NextStepTouchListener implements View.OnTouchListener {
	final StartplayActivity activity;

	NextStepTouchListener(StartplayActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.activity.nextStepButton
					.setBackgroundResource(R.drawable.nextstepdown);

			// At 50 a press gives 51, which is clamped and scrolls to keyWidth × 51; further
			// presses keep it there, scrolling each time to the same x.
			this.activity.progress += 1;
			// Below 51 the bar shows progress. Otherwise progress and the bar stay at 51, and the
			// scroll views get keyWidth × 51.
			if (this.activity.progress < 51) {
				this.activity.progressBar.setProgress(this.activity.progress);

				this.activity.scrollOffset = (this.activity.keyWidth * this.activity.progress);

				this.activity.scrollViewOne.smoothScrollTo(
						this.activity.scrollOffset, 0);
				this.activity.scrollViewTwo.smoothScrollTo(
						this.activity.scrollOffset, 0);
				this.activity.scrollViewThree.smoothScrollTo(
						this.activity.scrollOffset, 0);
			} else {
				this.activity.progress = 51;
				this.activity.progressBar.setProgress(51);

				this.activity.scrollOffset = (this.activity.keyWidth * this.activity.progress);

				this.activity.scrollViewOne.smoothScrollTo(
						this.activity.scrollOffset, 0);
				this.activity.scrollViewTwo.smoothScrollTo(
						this.activity.scrollOffset, 0);
				this.activity.scrollViewThree.smoothScrollTo(
						this.activity.scrollOffset, 0);
			}

			break;
		case MotionEvent.ACTION_UP:
			this.activity.nextStepButton
					.setBackgroundResource(R.drawable.nextstep);
		}

		return true;
	}
}
