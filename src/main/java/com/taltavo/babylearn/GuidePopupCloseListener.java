/*
 * Click handler that dismisses the PopupWindow given at construction, and keeps the GuideActivity
 * it was built with in a package-visible field.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

class GuidePopupCloseListener implements View.OnClickListener {
   
   final GuideActivity activity;
    private final PopupWindow popupWindow;

    GuidePopupCloseListener(GuideActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
