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
		activity.scrollViewOne.smoothScrollTo(activity.scrollOffset, 0);
		activity.scrollViewTwo.smoothScrollTo(activity.scrollOffset, 0);
		activity.scrollViewThree.smoothScrollTo(activity.scrollOffset, 0);

		// One-shot: removed after the first layout, so later layout passes do not scroll the views
		// back to scrollOffset.
		activity.scrollViewThree.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
