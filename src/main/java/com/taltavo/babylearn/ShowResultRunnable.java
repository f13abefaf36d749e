/*
 * Shows the end-of-song result three seconds after playback stops, as scheduled by
 * PlaybackHandler. It always sets resultShown, but it shows a popup only when noteStep has reached
 * totalCount. It chooses the cool variant and message when score exceeds 80 points per counted
 * note, and the good variant otherwise.
 */
package com.taltavo.babylearn;

class ShowResultRunnable implements Runnable {
	final PlaybackHandler mainHandler;

	ShowResultRunnable(PlaybackHandler mainHandler) {
		this.mainHandler = mainHandler;
	}

	public void run() {
		this.mainHandler.activity.resultShown = true;

		if (this.mainHandler.activity.noteStep == this.mainHandler.activity.totalCount) {
			// With noteCount 10 the threshold is 800: a score of 900 is cool, and 800 is good.
			if (this.mainHandler.activity.score > 80 * this.mainHandler.activity.noteCount) {
				this.mainHandler.activity.showResultPopup(
						this.mainHandler.activity,
						this.mainHandler.activity.resultContainer,
						this.mainHandler.activity.currentSong.getTitle(), this.mainHandler.activity.score
								+ "", R.string.result_cool,
						R.drawable.shape_result_cool);

				this.mainHandler.activity.resultMessage = "哇！我这么厉害！他们都还不知道咧！";
			} else {
				this.mainHandler.activity.showResultPopup(
						this.mainHandler.activity,
						this.mainHandler.activity.resultContainer,
						this.mainHandler.activity.currentSong.getTitle(), this.mainHandler.activity.score
								+ "", R.string.result_good,
						R.drawable.shape_result_good);

				this.mainHandler.activity.resultMessage = "呦~骚年，琴技不错啊！";
			}
		}
	}
}
