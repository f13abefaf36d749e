/*
 * Click handler that only closes the popup window it was built with; no game state is touched.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener
{
	final StartplayActivity activity;

	private final PopupWindow popupWindow;

	DismissClickListener(StartplayActivity activity, PopupWindow popupWindow)
	{
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View view)
	{
		popupWindow.dismiss();
	}
}
