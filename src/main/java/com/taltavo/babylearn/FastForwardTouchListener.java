/*
 * Touch handler for the StudyModeActivity fast-forward button. A press shows the highlighted
 * image, moves the shared progress seven steps forward, capped at 51, and scrolls the track,
 * keyboard and names views together to that step. A lift restores the normal image.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class FastForwardTouchListener implements View.OnTouchListener {
    final StudyModeActivity activity;

    FastForwardTouchListener(StudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            default:
                break;
            case MotionEvent.ACTION_DOWN:
            {
            	activity.fastForwardButton.setBackgroundResource(R.drawable.fast_forward_h);
            	activity.progress = activity.progress + 7;
            	// Example: progress 40 becomes 47 and is used as is, while 48 becomes 55, fails
            	// this test and is pinned at 51 below.
            	if (activity.progress < 51)
            	{
            		activity.progressBar.setProgress(activity.progress);
            		// The offset is progress times stepWidth, and all three views scroll to it so
            		// they stay lined up.
            		activity.scrollOffset = activity.stepWidth * activity.progress;
            		activity.trackScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.keyboardScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.namesScrollView.smoothScrollTo(activity.scrollOffset, 0);
            	}
            	else
            	{
            		activity.progress = 51;
            		activity.progressBar.setProgress(51);
            		activity.scrollOffset = activity.stepWidth * activity.progress;
            		activity.trackScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.keyboardScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.namesScrollView.smoothScrollTo(activity.scrollOffset, 0);
            	}
                break;
            }
            case MotionEvent.ACTION_UP:
            {
            	activity.fastForwardButton.setBackgroundResource(R.drawable.fast_forward);
            	break;
            }
        }
        // Returning true for every action consumes ACTION_DOWN, so the following ACTION_UP reaches
        // this listener and the image is restored.
        return true;
    }
}
