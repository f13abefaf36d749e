/*
 * Finishes the MoreActivity it was built with when the attached view is clicked.
 */
package com.taltavo.babylearn;

import android.view.View;

class MoreBackClickListener implements View.OnClickListener {

	final MoreActivity activity;

	MoreBackClickListener(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}

}
