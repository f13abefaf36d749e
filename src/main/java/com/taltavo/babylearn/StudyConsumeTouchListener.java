/*
 * A touch listener that returns true for every event, so the view it is set on neither scrolls nor
 * passes touches on.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch, so views underneath never receive them.
 */
class StudyConsumeTouchListener implements View.OnTouchListener {
    final StudyModeActivity activity;

    StudyConsumeTouchListener(StudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes each event, including ACTION_DOWN, so this view receives the
        // rest of the gesture.
        return true;
    }
}
