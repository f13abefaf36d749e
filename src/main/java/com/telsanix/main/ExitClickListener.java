/*
 * Ignores the dialog and the button pressed. The activity's application must be a MyApplication,
 * or the cast throws.
 */
package com.telsanix.main;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit dialog's yes: every registered screen finishes.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {
	private Activity activity;

	public ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((MyApplication) activity.getApplication()).finishAllActivities();
	}
}
