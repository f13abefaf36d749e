/*
 * Dismisses the popup window passed in at construction whenever its view is clicked; nothing else
 * happens.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

class StudyPopupDismissListener implements View.OnClickListener {
	final StudyModeActivity activity;
	private final PopupWindow popupWindow;

	StudyPopupDismissListener(StudyModeActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public void onClick(View v) {
		this.popupWindow.dismiss();
	}
}
