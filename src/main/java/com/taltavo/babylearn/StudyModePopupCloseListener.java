/*
 * Click handler that dismisses the StudyModeActivity PopupWindow it was built with, whichever view
 * is clicked, and keeps the activity in a package-visible field.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

class StudyModePopupCloseListener implements View.OnClickListener {
    final StudyModeActivity activity;
    private final PopupWindow popupWindow;

    StudyModePopupCloseListener(StudyModeActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
