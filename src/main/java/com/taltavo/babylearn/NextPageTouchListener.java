/*
 * Handles the next-page button. A press shows the pressed image and advances
 * StartplayActivity.progress by seven steps, up to 51. It then sets the progress bar and
 * smooth-scrolls all three scroll views to the same x of keyWidth × progress, so they stay
 * aligned. Release restores the normal image, and every event is consumed.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class NextPageTouchListener implements View.OnTouchListener {
	final StartplayActivity activity;

	NextPageTouchListener(StartplayActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.activity.nextPageButton
					.setBackgroundResource(R.drawable.nextpagedown);

			// From 46 a press gives 53, which is clamped to 51; from 40 it gives 47 and scrolls to
			// keyWidth × 47.
			this.activity.progress += 7;
			// Below 51 the bar shows progress. Otherwise progress and the bar are set to 51, and
			// the scroll views get keyWidth × 51.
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
			this.activity.nextPageButton
					.setBackgroundResource(R.drawable.nextpage);
		}

		return true;
	}
}
