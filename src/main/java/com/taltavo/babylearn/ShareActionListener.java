package com.taltavo.babylearn;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * All three callbacks are empty, so the outcome of a share does not change any state.
 */
class ShareActionListener implements PlatformActionListener
{
	final ShareClickListener shareClick;

	ShareActionListener(ShareClickListener shareClick)
	{
		this.shareClick = shareClick;
	}

	@Override
	public void onCancel(Platform arg0, int arg1)
	{
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap arg2)
	{
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2)
	{
	}
}
