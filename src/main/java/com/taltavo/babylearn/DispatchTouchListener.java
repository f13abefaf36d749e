/*
 * Forwards every touch on the view it is attached to into the activity's pager, so the pager
 * handles gestures that start on this view.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class DispatchTouchListener implements  View.OnTouchListener {
 final JianPuModeActivity activity;
  DispatchTouchListener(JianPuModeActivity activity){
  this.activity=activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Forward all touches to the pager view.
    return activity.pager.dispatchTouchEvent(event);
  }
}
