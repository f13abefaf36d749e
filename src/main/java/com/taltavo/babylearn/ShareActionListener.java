/*
 * Listener handed to the share platform by ShareClickListener. The cancel, completion and error
 * callbacks all return at once, so a share's outcome changes no game state or screen.
 */
package com.taltavo.babylearn;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener
{
	final ShareClickListener shareClick;

	ShareActionListener(ShareClickListener shareClick)
	{
		this.shareClick = shareClick;
	}

	@Override
	public void onCancel(Platform platform, int action)
	{
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap res)
	{
	}

	@Override
	public void onError(Platform platform, int action, Throwable t)
	{
	}
}
