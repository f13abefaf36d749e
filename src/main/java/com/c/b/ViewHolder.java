/*
 * Caches one grid tile's title, status icon and image container, so a recycled view skips
 * findViewById.
 */
package com.c.b;

import android.widget.FrameLayout;
import android.widget.TextView;

class ViewHolder {
	 public TextView title;
     public TextView statusIcon;
     public FrameLayout iconContainer;
     final LevelPageFragment fragment;

	ViewHolder(LevelPageFragment fragment) {
		this.fragment = fragment;
	}
}
