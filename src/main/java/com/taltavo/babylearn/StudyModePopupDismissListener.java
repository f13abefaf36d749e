/*
 * Click handler that closes the PopupWindow given at construction by dismissing it, and holds the
 * StudyModeActivity passed alongside it in a package-visible field.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

class StudyModePopupDismissListener implements View.OnClickListener {
    final StudyModeActivity activity;
    private final PopupWindow popupWindow;

    StudyModePopupDismissListener(StudyModeActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
