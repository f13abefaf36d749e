/*
 * Dialog button handler that dismisses the dialog it is attached to, whichever button was pressed,
 * and does nothing else.
 */
package com.taltavo.babylearn;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final GuideActivity activity;
    DialogDismissListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
