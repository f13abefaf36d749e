/*
 * Dialog button handler that releases the application's shared SoundPool and then finishes the
 * GuideActivity, whichever button was pressed.
 */
package com.taltavo.babylearn;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final GuideActivity activity;
    ExitConfirmListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MyApplication)activity.getApplication()).getSoundPool().release();
        activity.finish();
    }
}
