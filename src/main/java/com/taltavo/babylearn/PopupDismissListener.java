/*
 * Closes the popup window passed at construction whenever the view this listener is attached to is
 * clicked.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements  View.OnClickListener {
  private final PopupWindow popupWindow;
final  GuideActivity activity;
PopupDismissListener(GuideActivity activity,PopupWindow popupWindow) {
	this.activity=activity;
    this.popupWindow = popupWindow;
  }

 
@Override
public void onClick(View v) {
	popupWindow.dismiss();	
}
}
