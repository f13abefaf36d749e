/*
 * Runs three seconds after each note is queued and handles the note at noteStep. It always
 * advances noteStep afterwards, so the counter stays in step with the playback index even for
 * "null" notes. In mode 0 it plays each real note itself: it highlights the note's view, refreshes
 * the key unless a touch is active, plays the note's sound and posts ResetNoteBackgroundRunnable
 * to restore the view 100 ms later. In mode 2 it does nothing for a note whose view overlaps the
 * visible keyboard. A note outside that range is highlighted, played and worth 100 points, and
 * ResetNoteBackgroundLaterRunnable restores it. Other modes only advance noteStep.
 */
package com.taltavo.babylearn;

import android.util.DisplayMetrics;
import android.widget.TextView;

class ScoreStepRunnable implements Runnable {
	final PlaybackHandler mainHandler;

	ScoreStepRunnable(PlaybackHandler mainHandler) {
		this.mainHandler = mainHandler;
	}

	public void run() {
		MyApplication application = (MyApplication) this.mainHandler.activity
				.getApplication();

		if (application.getMode() == 0) {
			if (!((String) this.mainHandler.activity.noteMap.get(this.mainHandler.activity.noteStep))
					.equals("null")) {
				// The note view is found through the frame that PlaybackHandler recorded for this
				// step in frameByIndex.
				this.mainHandler.activity.currentNoteView = ((TextView) this.mainHandler.activity.noteViews
						.get(this.mainHandler.activity.frameByIndex
								.get(this.mainHandler.activity.noteStep)));
				if (((String) this.mainHandler.activity.noteTypes
						.get(this.mainHandler.activity.currentNoteView)).contains("m")) {
					this.mainHandler.activity.currentNoteView
							.setBackgroundResource(R.drawable.key_down);
				} else {
					this.mainHandler.activity.currentNoteView
							.setBackgroundResource(R.drawable.wkd);
				}
				this.mainHandler.activity.activeNoteView = this.mainHandler.activity.currentNoteView;

				if (!this.mainHandler.activity.touchActive) {
					this.mainHandler.activity.refreshKey();
				}

				// The sound number comes from noteIndexMap for the note name stored at this step;
				// a name missing from that map makes the Integer unboxing throw.
				this.mainHandler.activity
						.playSound(((Integer) this.mainHandler.activity.noteIndexMap
								.get(this.mainHandler.activity.noteMap
										.get(Integer
												.valueOf(this.mainHandler.activity.noteStep)))).intValue(),
								0);

				this.mainHandler.activity.handler.postDelayed(new ResetNoteBackgroundRunnable(this), 100L);
			}
		} else if ((application.getMode() == 2)
				&& (!((String) this.mainHandler.activity.noteMap.get(this.mainHandler.activity.noteStep))
						.equals("null"))) {
			this.mainHandler.activity.currentNoteView = ((TextView) this.mainHandler.activity.noteViews
					.get(this.mainHandler.activity.frameByIndex
							.get(this.mainHandler.activity.noteStep)));

			DisplayMetrics metrics = new DisplayMetrics();
			this.mainHandler.activity.getWindowManager()
					.getDefaultDisplay().getMetrics(metrics);
			// The visible range runs from the offset to offset + width. For example, offset 600
			// with width 1280 shows 600 to 1880.
			int width = metrics.widthPixels;
			// The keyboard scrolls no further than stepWidth * 52 - width, as KeyboardTouchListener caps it.
			int offset = this.mainHandler.activity.scrollOffset;
			// For example, stepWidth 40 gives 2080; offset 1000 with width 1280 reaches 2280, so
			// offset becomes 800.
			if (offset + width >= this.mainHandler.activity.stepWidth * 52)
				offset = this.mainHandler.activity.stepWidth * 52 - width;

			// the note view lies at least partly inside the visible scroll area
			if ((this.mainHandler.activity.currentNoteView.getLeft() <= offset
					&& this.mainHandler.activity.currentNoteView.getRight() > offset)
					|| (this.mainHandler.activity.currentNoteView.getLeft() < offset
							+ width
							&& this.mainHandler.activity.currentNoteView.getRight() >= offset
									+ width)
					|| (this.mainHandler.activity.currentNoteView.getLeft() > offset
							&& this.mainHandler.activity.currentNoteView.getRight() < width
									+ offset)) {
				this.mainHandler.activity.activeNoteView = this.mainHandler.activity.currentNoteView;

				if (!this.mainHandler.activity.touchActive) {
					this.mainHandler.activity.refreshKey();
				}

			} else {
				// A view spanning 700 to 740 with offset 800 fails all three overlap tests, so it
				// lands here and adds 100 to the score.
				if (((String) this.mainHandler.activity.noteTypes
						.get(this.mainHandler.activity.currentNoteView)).contains("m")) {
					this.mainHandler.activity.currentNoteView
							.setBackgroundResource(R.drawable.key_down);
				} else {
					this.mainHandler.activity.currentNoteView
							.setBackgroundResource(R.drawable.wkd);
				}
				this.mainHandler.activity.score += 100;

				this.mainHandler.activity.scoreText
						.setText("总得分    " + this.mainHandler.activity.score);
				
				this.mainHandler.activity
						.playSound(((Integer) this.mainHandler.activity.noteIndexMap
								.get(this.mainHandler.activity.noteMap
										.get(Integer
												.valueOf(this.mainHandler.activity.noteStep)))).intValue(),
								0);

				this.mainHandler.activity.handler.postDelayed(new ResetNoteBackgroundLaterRunnable(this), 100L);
			}
		}

		this.mainHandler.activity.noteStep += 1;
	}
}
