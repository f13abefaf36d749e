/*
 * Makes a PopupWindow that takes focus, so keys and touches go to it first, and that closes when
 * touched outside.
 */
package com.telsanix.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class PopupUtils {
	/** A focusable popup of the given size holding the view; a touch outside closes it. */
	public static PopupWindow createPopupWindow(Context context, View view, int width, int height) {
		PopupWindow popupWindow = new PopupWindow(view, width, height, true);
		// Even a transparent background is needed: on older Android versions, a PopupWindow
		// without one ignores outside touches.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}
}
