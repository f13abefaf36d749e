package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Any click on the attached view closes the popup passed in here.
 */
class PopupDismissListener implements  View.OnClickListener {
  private final PopupWindow popupWindow;
final  GuideActivity activity;
PopupDismissListener(GuideActivity act,PopupWindow p) {
	this.activity=act;
    popupWindow = p;
  }

 
@Override
public void onClick(View arg0) {
	popupWindow.dismiss();	
}
}
