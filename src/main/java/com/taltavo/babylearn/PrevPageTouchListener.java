/*
 * Handles the previous-page button. A press shows the pressed image and moves
 * StartplayActivity.progress back seven steps, floored at 0. It then updates the progress bar and
 * smooth-scrolls all three scroll views together to keyWidth × progress. Release restores the
 * normal image, and every event is consumed.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class PrevPageTouchListener implements View.OnTouchListener {
	final StartplayActivity activity;

	PrevPageTouchListener(StartplayActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.activity.prevPageButton
					.setBackgroundResource(R.drawable.prevpagedown);
			this.activity.progress -= 7;
			// From 3, the press gives 3 - 7 = -4, which is below zero, so progress, the bar and
			// all three views go back to the start.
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
				this.activity.progressBar.setProgress(0);

				this.activity.scrollOffset = (this.activity.keyWidth * 0);

				this.activity.scrollViewOne.smoothScrollTo(
						this.activity.scrollOffset, 0);
				this.activity.scrollViewTwo.smoothScrollTo(
						this.activity.scrollOffset, 0);
				this.activity.scrollViewThree.smoothScrollTo(
						this.activity.scrollOffset, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			this.activity.prevPageButton
					.setBackgroundResource(R.drawable.prevpage);
		}
		return true;
	}
}
