/*
 * Restores the note view that a mode 2 scoring step highlighted 100 ms earlier: key_up for note
 * types containing "m", otherwise wkdl. It reads currentNoteView when it runs, so it resets
 * whichever view is current at that moment.
 */
package com.taltavo.babylearn;

class ResetNoteBackgroundLaterRunnable implements Runnable {
	final ScoreStepRunnable scoreStepRunnable;

	ResetNoteBackgroundLaterRunnable(ScoreStepRunnable scoreStepRunnable) {
		this.scoreStepRunnable = scoreStepRunnable;
	}

	public void run() {
		if (((String) this.scoreStepRunnable.mainHandler.activity.noteTypes
				.get(this.scoreStepRunnable.mainHandler.activity.currentNoteView))
				.contains("m")) {
			this.scoreStepRunnable.mainHandler.activity.currentNoteView
					.setBackgroundResource(R.drawable.key_up);
		} else {
			this.scoreStepRunnable.mainHandler.activity.currentNoteView
					.setBackgroundResource(R.drawable.wkdl);
		}
	}
}
