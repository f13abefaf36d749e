/*
 * Puts the note view auto-played in mode 0 back to its resting image 100 ms later: key_up when its
 * type contains "m", otherwise wkdl. It uses currentNoteView as it stands at run time.
 */
package com.taltavo.babylearn;

class ResetNoteBackgroundRunnable implements Runnable {
	final ScoreStepRunnable scoreStepRunnable;

	ResetNoteBackgroundRunnable(ScoreStepRunnable scoreStepRunnable) {
		this.scoreStepRunnable = scoreStepRunnable;
	}

	public void run() {
		if (((String) this.scoreStepRunnable.mainHandler.activity.noteTypes
				.get(this.scoreStepRunnable.mainHandler.activity.currentNoteView))
				.contains("m")) {
			this.scoreStepRunnable.mainHandler.activity.currentNoteView
					.setBackgroundResource(R.drawable.key_up);
		} else {
			this.scoreStepRunnable.mainHandler.activity.currentNoteView.setBackgroundResource(R.drawable.wkdl);
		}
	}
}
