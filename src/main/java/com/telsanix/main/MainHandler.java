/*
 * Posts to the main looper, so a sender on any thread can send SHOW_BACK. Other message codes are
 * ignored, and nothing happens while MainActivity.backView is null.
 */
package com.telsanix.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * MainActivity's shared handler: the tab pages tell the title bar through it what they show.
 */
public class MainHandler extends Handler {
	/** The category page went to its detail level: the back arrow shows. */
	public static final int SHOW_BACK = 1;

	public MainHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SHOW_BACK && MainActivity.backView != null) {
			MainActivity.backView.setVisibility(View.VISIBLE);
		}
	}
}
