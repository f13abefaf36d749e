package com.taltavo.babylearn;

import android.view.ViewTreeObserver;

/**
 * Runs once: after layout finishes, it applies scrollOffset to all three scroll views.
 */
class ScrollSyncLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StudyModeActivity activity;

    ScrollSyncLayoutListener(StudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.trackScrollView.smoothScrollTo(activity.scrollOffset, 0);
        activity.keyboardScrollView.smoothScrollTo(activity.scrollOffset, 0);
        activity.namesScrollView.smoothScrollTo(activity.scrollOffset, 0);
        // Removes itself from namesScrollView's observer, so it must be registered there to run only
        // once.
        activity.namesScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
