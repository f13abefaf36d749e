/*
 * Drives note playback for StudyModeActivity as a chain of messages. Message 1 reads the item at
 * activity.index, records its note for that index, creates a falling note view in the note's frame
 * and starts its animation. It then schedules PlaybackAdvanceRunnable after tempo × item value
 * milliseconds and ScoreStepRunnable after three seconds. Message 2 ends playback: it sets
 * finished, clears the status and the song file, and schedules the result after three seconds.
 */
package com.taltavo.babylearn;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.c.c.FlagModel;

class PlaybackHandler extends Handler {
	final StudyModeActivity activity;

	PlaybackHandler(StudyModeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.currentNote = ((FlagModel) this.activity.items
					.get(this.activity.index)).getKey();
			// noteMap and frameByIndex are keyed by index, so ScoreStepRunnable, running three
			// seconds later with its own noteStep counter, finds the same note and frame.
			this.activity.noteMap.put(this.activity.index,
					this.activity.currentNote);
			this.activity.handler
					.sendEmptyMessage(4);

			TextView token = new TextView(this.activity);
			token.getMeasuredHeight();

			// The parent frame is recorded before the note is checked, so NoteAnimationListener
			// can remove the token from it when its animation ends.
			this.activity.noteParents.put(token,
					(FrameLayout) this.activity.noteFrames
							.get(this.activity.currentNote));

			this.activity.frameByIndex.put(this.activity.index,
					(FrameLayout) this.activity.noteFrames
							.get(this.activity.currentNote));

			this.activity.prepareNoteAnimation(token);

			LinearInterpolator li = new LinearInterpolator();

			this.activity.noteAnimation.setInterpolator(li);

			this.activity.noteAnimation
					.setAnimationListener(new NoteAnimationListener(this, token));

			if (!this.activity.currentNote.equals("null")) {
				this.activity.noteCount += 1;
				if (this.activity.noteFrames
						.get(this.activity.currentNote) != null) {
					if (!((FrameLayout) this.activity.noteFrames
							.get(this.activity.currentNote)).isShown()) {
						((FrameLayout) this.activity.noteFrames
								.get(this.activity.currentNote))
								.setVisibility(View.VISIBLE);
					}
					((FrameLayout) this.activity.noteFrames
							.get(this.activity.currentNote))
							.addView(token, 0, 0);

					DisplayMetrics metrics = new DisplayMetrics();
					this.activity.getWindowManager()
							.getDefaultDisplay()
							.getMetrics(metrics);
					int height = metrics.heightPixels;
					// Each note strip fills the frame's width and is 4/117 of the screen height
					// tall; for example, 1170 px gives 40 px.
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.FILL_PARENT,
							height * 4 / 117);
					token.setLayoutParams(params);

					if (!this.activity.currentNote.equals("null")) {
						if (!this.activity.currentNote.contains("m")) {
							token.setBackgroundResource(R.drawable.trg);
						} else {
							token.setBackgroundResource(R.drawable.wrg);
						}
					}

				}
			}
			token.setAnimation(this.activity.noteAnimation);
			token.startAnimation(this.activity.noteAnimation);

			// Both strings are parsed at every step, and a non-numeric value throws
			// NumberFormatException; tempo "250" with value "2" delays the next note by 500 ms.
			this.activity.handler.postDelayed(new PlaybackAdvanceRunnable(this),
					Integer.parseInt(this.activity.tempo)
							* Integer.parseInt(((FlagModel) this.activity.items
									.get(this.activity.index)).getValue()));

			this.activity.handler.postDelayed(new ScoreStepRunnable(this), 3000L);

			break;
		case 2:
			this.activity.activeNoteView = this.activity.lastNoteView;

			this.activity.finished = true;

			this.activity.handler.postDelayed(new ShowResultRunnable(this), 3000L);

			this.activity.statusText.setText("");
			((MyApplication) this.activity.getApplication())
					.setSongFile("null");

			Toast.makeText(this.activity, "播放已结束", Toast.LENGTH_SHORT).show();
		}
	}
}
