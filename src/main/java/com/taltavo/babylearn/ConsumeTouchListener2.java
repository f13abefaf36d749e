package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch, so views underneath never receive them.
 */
class ConsumeTouchListener2 implements View.OnTouchListener {
    final StudyModeActivity activity;

    ConsumeTouchListener2(StudyModeActivity paramStudyModeActivity) {
        activity = paramStudyModeActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
