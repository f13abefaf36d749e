/*
 * Swallows every touch on its view by returning true, without reading the event or the activity.
 */
package com.taltavo.babylearn;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final StartplayActivity activity;

	ConsumeTouchListener(StartplayActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
