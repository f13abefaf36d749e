/*
 * Finishes the SettingActivity it holds when the attached back layout is clicked.
 */
package com.taltavo.babylearn;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener{

	final SettingActivity activity;

	SettingBackClickListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
