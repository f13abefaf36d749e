/*
 * Cleans up a falling note when its animation ends. It clears and hides the note view, removes it
 * from the frame PlaybackHandler recorded for it in noteParents, and hides that frame once the
 * frame holds no more notes. Animation start and repeat are ignored.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

class NoteAnimationListener implements Animation.AnimationListener {
	final PlaybackHandler handler;
	private final TextView noteView;

	NoteAnimationListener(PlaybackHandler handler, TextView noteView) {
		this.noteView = noteView;
		this.handler = handler;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		this.noteView.clearAnimation();
		this.noteView.setVisibility(View.GONE);

		((FrameLayout) this.handler.activity.noteParents
				.get(this.noteView)).removeView(this.noteView);
		if (((FrameLayout) this.handler.activity.noteParents.get(this.noteView))
				.getChildCount() == 0) {
			((FrameLayout) this.handler.activity.noteParents.get(this.noteView))
					.setVisibility(View.INVISIBLE);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
