package com.taltavo.babylearn;

import android.view.ViewTreeObserver;

// Scrolls all three scroll views to the same horizontal offset once laid out
class ScrollSyncListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final StartplayActivity activity;

	ScrollSyncListener(StartplayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout()
	{
		activity.firstScroll.smoothScrollTo(activity.scrollOffset, 0);
		activity.secondScroll.smoothScrollTo(activity.scrollOffset, 0);
		activity.thirdScroll.smoothScrollTo(activity.scrollOffset, 0);

		// One-shot: removed after the first layout, so later layout passes do not scroll the views
		// back to scrollOffset.
		activity.thirdScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
