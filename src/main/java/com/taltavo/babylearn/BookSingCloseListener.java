/*
 * Closes the BookSingActivity it was built with whenever the view it is attached to is clicked.
 */
package com.taltavo.babylearn;

import android.view.View;

class BookSingCloseListener implements View.OnClickListener {

	final BookSingActivity activity;

	BookSingCloseListener(BookSingActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
