/*
 * Closes the popup given at construction, whichever row was clicked. That popup must not be null,
 * since onClick dismisses it without a check.
 */
package com.telsanix.main;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A row of the favourites menu popup: the popup it belongs to closes.
 */
public class PopupMenuClickListener implements View.OnClickListener {
	private PopupWindow popupWindow;

	public PopupMenuClickListener(Activity activity, PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
