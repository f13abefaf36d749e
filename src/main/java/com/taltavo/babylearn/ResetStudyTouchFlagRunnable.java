/*
 * Clears StudyModeActivity.touchActive when run, which lets ScoreStepRunnable call refreshKey
 * again.
 */
package com.taltavo.babylearn;

class ResetStudyTouchFlagRunnable implements Runnable {
	final StudyModeActivity activity;

	ResetStudyTouchFlagRunnable(StudyModeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.touchActive = false;
	}
}
