/*
 * Holds the three text views of one list row so they are looked up only once.
 */
package com.taltavo.babylearn;

import android.widget.TextView;

class JianPuViewHolder {
		public TextView numberView;
		public TextView titleView;
		public TextView contentView;
		final JianPuListActivity activity;
		JianPuViewHolder(JianPuListActivity activity){
			this.activity=activity;
		}
}
