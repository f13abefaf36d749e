/*
 * Turns touches on StartplayActivity's keyboard into key presses. DOWN finds the key under the
 * finger in content coordinates and presses it. MOVE only checks the current key and its two
 * neighbours, so sliding moves the press one key at a time. UP releases the current key and clears
 * touchActive 100 ms later. Each pressed key gets the key_down image, becomes currentKeyView,
 * triggers refreshKey and plays sound keyIndex + 53, so key 0 plays 53.
 */
package com.taltavo.babylearn;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class PianoTouchListener implements View.OnTouchListener {
	final StartplayActivity activity;

	PianoTouchListener(StartplayActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Set on every event; only the runnable posted on UP clears it.
		this.activity.touchActive = true;

		if (event.getPointerCount() > 10) {
		}

		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int offset;
			// scrollOffset can exceed the farthest scroll position. For example, keyWidth 40 and
			// width 1280 with scrollOffset 2040 clamp to 2080 - 1280 = 800, so a touch at x 100
			// maps to 900.
			if (activity.scrollOffset + width >= activity.keyWidth * 52) {
				offset = activity.keyWidth * 52 - width;
			} else {
				offset = activity.scrollOffset;
			}
			int index = this.activity.findKeyIndex(offset + event.getX(),
					event.getY(), this.activity.keyViews);

			// findKeyIndex returns -1 when no key is hit; keyIndex then keeps the last key, which
			// MOVE and UP still act on.
			if (index != (-1)) {
				this.activity.keyIndex = index;

				this.activity.keyViews[this.activity.keyIndex]
						.setBackgroundResource(R.drawable.key_down);

				this.activity.currentKeyView = this.activity.keyViews[this.activity.keyIndex];

				this.activity.refreshKey();

				this.activity.playSound(
						this.activity.keyIndex + 53, 0);

				this.activity.keyPressed[this.activity.keyIndex] = true;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			int focus = this.activity.keyIndex;
			int lowest = focus - 1;
			int highest = focus + 1;

			boolean touchResult = false;
			// Scans from keyIndex + 1 down to keyIndex - 1, skipping indexes outside the array,
			// and stops at the first key touched.
			for (int i = highest; i >= lowest; i--) {
				if ((i >= 0) && (i < this.activity.keyViews.length)) {

					int offset_ = 0;
					if (activity.scrollOffset + width >= activity.keyWidth * 52) {
						offset_ = activity.keyWidth * 52 - width;
					} else {
						offset_ = activity.scrollOffset;
					}

					touchResult = activity.isTouchingKey(offset_ + event.getX(), event.getY(), activity.keyViews[i]);
					if (touchResult) {
						// Moving onto another key sounds it and releases the previous one. Staying
						// on the same key presses it again only if it was marked released.
						if (i != this.activity.keyIndex) {
							this.activity.previousKeyIndex = this.activity.keyIndex;

							this.activity.keyIndex = i;

							this.activity.keyViews[this.activity.keyIndex]
									.setBackgroundResource(R.drawable.key_down);

							this.activity.currentKeyView = this.activity.keyViews[this.activity.keyIndex];

							this.activity.refreshKey();

							this.activity
									.playSound(this.activity.keyIndex + 53,
											0);
							Log.i("--", "sound" + this.activity.soundTag);

							this.activity.keyPressed[this.activity.keyIndex] = true;

							this.activity.keyViews[this.activity.previousKeyIndex]
									.setBackgroundResource(R.drawable.key_up);
							this.activity.keyPressed[this.activity.previousKeyIndex] = false;
						} else if (i == this.activity.keyIndex) {
							if (!this.activity.keyPressed[i]) {
								this.activity.keyViews[i]
										.setBackgroundResource(R.drawable.key_down);

								this.activity.currentKeyView = this.activity.keyViews[i];

								this.activity.refreshKey();

								this.activity
										.playSound(this.activity.keyIndex + 53,
												0);
								Log.i("--", "sounD" + i);

								this.activity.keyPressed[i] = true;
							}
						}
						break;
					}

				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// touchActive stays set for 100 ms after release, until ResetTouchFlagRunnable runs on
			// playHandler.
			this.activity.playHandler.postDelayed(new ResetTouchFlagRunnable(this), 100L);

			this.activity.currentKeyView = this.activity.defaultKeyView;
			this.activity.previousKeyIndex = this.activity.keyIndex;

			this.activity.keyViews[this.activity.keyIndex]
					.setBackgroundResource(R.drawable.key_up);

			this.activity.keyPressed[this.activity.keyIndex] = false;

			break;
		}
		return true;
	}
}
