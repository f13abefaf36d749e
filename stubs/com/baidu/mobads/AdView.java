/* Stand-in for the Baidu banner ad view: an empty View that the layout places; it shows no ad. */
package com.baidu.mobads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	/**
	 * Requests and shows no ad, unlike Baidu's AdView.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
