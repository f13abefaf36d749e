/*
 * Hides a falling tile when its animation ends, detaching the animation first; start and repeat
 * events are ignored.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class HideOnEndListener implements Animation.AnimationListener
{
	final PlayHandler handler;
	private final TextView animatedView;

	HideOnEndListener(PlayHandler handler, TextView animatedView)
	{
		this.handler = handler;
		this.animatedView = animatedView;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Clearing drops the view's link to the shared fallAnimation before the view is hidden.
		animatedView.clearAnimation();
		animatedView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
