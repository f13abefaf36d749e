/*
 * A click listener bound to one JianPuListActivity that closes that activity on any click.
 */
package com.taltavo.babylearn;

import android.view.View;

/**
 * Any click on the attached view finishes the list activity it was built with.
 */
class JianPuListFinishClickListener implements View.OnClickListener{
	/**
	 * The activity is held for the listener's lifetime, so the listener must not outlive the
	 * screen.
	 */
	final JianPuListActivity activity;
	JianPuListFinishClickListener(JianPuListActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
