/*
 * Touch handler for the StudyModeActivity rewind button, the mirror of fast-forward. A press shows
 * the highlighted image, moves progress seven steps back but never below 0, and scrolls the track,
 * keyboard and names views to that step. A lift restores the normal image.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class FastRewindTouchListener implements View.OnTouchListener {
    final StudyModeActivity activity;

    FastRewindTouchListener(StudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            default:
                break;
            case MotionEvent.ACTION_DOWN:
            {
            	activity.fastRewindButton.setBackgroundResource(R.drawable.fast_rewind_h);
            	activity.progress = activity.progress - 7;
            	// Example: progress 20 becomes 13 and is used as is, while 5 becomes -2, fails
            	// this test and is reset to 0 below.
            	if (activity.progress >= 0)
            	{
            		activity.progressBar.setProgress(activity.progress);
            		activity.scrollOffset = activity.stepWidth * activity.progress;
            		activity.trackScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.keyboardScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.namesScrollView.smoothScrollTo(activity.scrollOffset, 0);
            	}
            	else
            	{
            		activity.progress = 0;
            		activity.progressBar.setProgress(0);
            		activity.scrollOffset = activity.stepWidth * 0;
            		activity.trackScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.keyboardScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.namesScrollView.smoothScrollTo(activity.scrollOffset, 0);
            	}
                break;
            }
            case MotionEvent.ACTION_UP:
            {
            	activity.fastRewindButton.setBackgroundResource(R.drawable.fast_rewind);
            	break;
            }
        }
        // Returning true consumes ACTION_DOWN, which keeps the matching ACTION_UP coming here to
        // restore the image.
        return true;
    }
}
