/*
 * Closes the popup window passed to the constructor when the clicked view fires, with no other
 * effect.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

class StartPopupCloseListener implements View.OnClickListener {
	final StartplayActivity activity;
	private final PopupWindow popupWindow;

	StartPopupCloseListener(StartplayActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public void onClick(View v) {
		this.popupWindow.dismiss();
	}
}
