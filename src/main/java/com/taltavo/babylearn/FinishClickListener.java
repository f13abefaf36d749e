/*
 * Click handler that finishes the DeclareActivity it was given, whichever view was clicked.
 */
package com.taltavo.babylearn;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DeclareActivity activity;

    FinishClickListener(DeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
