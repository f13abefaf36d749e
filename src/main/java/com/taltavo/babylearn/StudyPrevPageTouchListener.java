/*
 * A touch listener for the previous-page button: on press it moves progress back one step and
 * scrolls the three rows together to stepWidth times progress; on release it restores the normal
 * image.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

/**
 * Steps the view back one position and shows the pressed image while the button is held.
 */
class StudyPrevPageTouchListener implements View.OnTouchListener {
    final StudyModeActivity activity;

    StudyPrevPageTouchListener(StudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            default:
                break;
            case MotionEvent.ACTION_DOWN:
            {
            	activity.prevPageButton.setBackgroundResource(R.drawable.prev_page_h);
            	// The decrement happens first; a press at 0 gives -1, which fails the check.
            	activity.progress = activity.progress - 1;
            	// The views move only while the new value is 0 or more; below it progress stays at 0.
            	if (activity.progress >= 0)
            	{
            		activity.progressBar.setProgress(activity.progress);
            		// The offset is stepWidth times position, e.g. 40 * 3 = 120 px. All three
            		// scroll views move together so they stay aligned.
            		activity.scrollOffset = activity.stepWidth * activity.progress;
            		activity.trackScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.keyboardScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		activity.namesScrollView.smoothScrollTo(activity.scrollOffset, 0);
            		// This break leaves the switch, so the reset to 0 below runs only when the
            		// value went negative.
            		break;
            	}
            	// At -1, progress is put back to 0 without scrolling, since the rows are already
            	// at offset 0.
            	activity.progress = 0;
                break;
            }
            case MotionEvent.ACTION_UP:
            {
            	activity.prevPageButton.setBackgroundResource(R.drawable.prev_page);
            	break;
            }
        }
        // Returning true keeps the gesture on this button, so its ACTION_UP arrives and restores
        // the image.
        return true;
    }
}
