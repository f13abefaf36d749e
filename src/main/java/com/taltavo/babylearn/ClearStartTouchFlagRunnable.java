/*
 * Sets StartplayActivity's touchActive flag back to false when this runnable is run.
 */
package com.taltavo.babylearn;

class ClearStartTouchFlagRunnable implements Runnable {
	final StartplayActivity activity;

	ClearStartTouchFlagRunnable(StartplayActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.touchActive = false;
	}
}
