package com.taltavo.babylearn;

import android.view.View;

/**
 * Any click on the attached view finishes the list activity it was built with.
 */
class FinishClickListener2 implements View.OnClickListener{
	final JianPuListActivity activity;
	FinishClickListener2(JianPuListActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
