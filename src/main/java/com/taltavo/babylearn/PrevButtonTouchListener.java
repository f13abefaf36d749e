/*
 * Drives the left arrow button: a press shows the pressed image and steps the shared progress back
 * one note, then syncs the seek bar and scrolls both staff rows to match; a release restores the
 * normal image. Returning true consumes the press so the matching release also arrives here.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class PrevButtonTouchListener implements View.OnTouchListener {
final JianPuModeActivity activity;
PrevButtonTouchListener(JianPuModeActivity activity){
	this.activity=activity;
}
 
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	activity. leftArrow.setBackgroundResource(R.drawable.left_arrow_on);            	
            	// Steps back one note; the strip moves only while progress stays at zero or above, and
            	// progress stops at zero.
            	activity.progress--;
                 
                if (activity.progress >= 0) { 
                	activity.seekBar.setProgress(activity.progress);
                	// Offset is noteWidth times progress, e.g. 40 × 3 = 120, and both staff rows
                	// scroll to it so they stay aligned.
                	activity.scrollOffset=activity.noteWidth*activity.progress;
                	activity.staffScrollTop.smoothScrollTo(activity.scrollOffset, 0);
                	activity.staffScrollBottom.smoothScrollTo(activity.scrollOffset, 0);
                } else {
                	activity.progress = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
            	activity. leftArrow.setBackgroundResource(R.drawable.left_arrow_off);
                break;
            default:
                
        }

        return true;
    }

}
