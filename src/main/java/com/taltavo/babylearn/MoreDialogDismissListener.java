/*
 * Clears the MoreActivity's loadingDialog reference when the dialog is dismissed, so the activity
 * stops holding a dismissed dialog.
 */
package com.taltavo.babylearn;

import android.content.DialogInterface;

class MoreDialogDismissListener implements DialogInterface.OnDismissListener {

	final MoreActivity activity;

	MoreDialogDismissListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.loadingDialog = null;
	}

}
