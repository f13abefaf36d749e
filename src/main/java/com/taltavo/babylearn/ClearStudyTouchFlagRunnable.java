/*
 * Sets StudyModeActivity's touchActive flag back to false when this runnable is run.
 */
package com.taltavo.babylearn;

class ClearStudyTouchFlagRunnable implements Runnable {
	final StudyModeActivity activity;

	ClearStudyTouchFlagRunnable(StudyModeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.touchActive = false;
	}
}
