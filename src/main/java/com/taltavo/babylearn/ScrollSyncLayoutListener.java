package com.taltavo.babylearn;

import android.view.ViewTreeObserver;

/**
 * Runs once: after layout finishes, it applies scrollOffset to all three scroll views.
 */
class ScrollSyncLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StudyModeActivity activity;

    ScrollSyncLayoutListener(StudyModeActivity paramStudyModeActivity) {
        activity = paramStudyModeActivity;
    }

    @Override
    public void onGlobalLayout() {
        activity.scrollView1.smoothScrollTo(activity.scrollOffset, 0);
        activity.scrollView2.smoothScrollTo(activity.scrollOffset, 0);
        activity.scrollView3.smoothScrollTo(activity.scrollOffset, 0);
        // Removes itself from scrollView3's observer, so it must be registered there to run only
        // once.
        activity.scrollView3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
