/*
 * A touch listener for the next-page button: on press it moves progress forward one step and
 * scrolls the track, keyboard and names rows together to stepWidth times progress; on release it
 * restores the normal image.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

/**
 * Steps the view forward one position and shows the pressed image while the button is held.
 */
class StudyNextPageTouchListener implements View.OnTouchListener {
    final StudyModeActivity activity;

    StudyNextPageTouchListener(StudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            default:
                break;
            case MotionEvent.ACTION_DOWN:
            {
            	activity.nextPageButton.setBackgroundResource(R.drawable.next_page_h);
            	// The increment happens before the check, so a press at 50 takes the else path and
            	// stays at 51.
            	activity.progress = activity.progress + 1;
            	// Positions below 51 move normally. From 51 up, progress and the bar are held at 51.
            	if (activity.progress < 51)
            	{
            		activity.progressBar.setProgress(activity.progress);
            		// The offset is stepWidth times progress, e.g. 40 * 4 = 160 px. It goes to all
            		// three scroll views so they stay aligned.
            		activity.scrollOffset = activity.stepWidth * activity.progress;
            		activity.trackScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.keyboardScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.namesScrollView.smoothScrollTo(activity.scrollOffset, 0);
            	}
            	else
            	{
            		// Repeated presses at the end keep re-sending the same scroll, to stepWidth ×
            		// 51.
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
            	activity.nextPageButton.setBackgroundResource(R.drawable.next_page);
            	break;
            }
        }
        // Consuming ACTION_DOWN makes the button receive the later ACTION_UP that restores its
        // image.
        return true;
    }
}
