/*
 * Runs after each note's delay. It advances the study activity's index, then sends message 1 to
 * play the next item while items remain and finished is unset; otherwise it sends message 2 to end
 * playback.
 */
package com.taltavo.babylearn;

class PlaybackAdvanceRunnable implements Runnable {
	final PlaybackHandler mainHandler;

	PlaybackAdvanceRunnable(PlaybackHandler mainHandler) {
		this.mainHandler = mainHandler;
	}

	public void run() {
		this.mainHandler.activity.index += 1;

		if (this.mainHandler.activity.index >= this.mainHandler.activity.totalCount) {
			this.mainHandler.activity.handler.sendEmptyMessage(2);
		} else if (!this.mainHandler.activity.finished) {
			this.mainHandler.activity.handler
					.sendEmptyMessage(1);
		} else {
			this.mainHandler.activity.handler.sendEmptyMessage(2);
		}
	}
}
