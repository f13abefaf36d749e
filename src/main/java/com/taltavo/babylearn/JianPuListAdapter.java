package com.taltavo.babylearn;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.c.c.ChapterModel;

class JianPuListAdapter extends BaseAdapter{
	final JianPuListActivity activity;
 
	JianPuListAdapter(JianPuListActivity activity){
		this.activity=activity;
	}
	 
	 
	@Override
	public int getCount() {
		// Reads the activity's list on every call, so replacing activity.items and then notifying
		// shows the new data.
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row positions, so they shift whenever the list is replaced.
		return position;
	}

	// Invoked for each item in the ListView
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			JianPuViewHolder jianpuViewHolder;
			// Reuse an old View if we can, otherwise create a new one.
			if (convertView == null) {
				// Inflate a new row view
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.listview_item_layout, parent, false);
				// Grab handles to the view's widgets
				jianpuViewHolder = new JianPuViewHolder(
						activity);
				jianpuViewHolder.numberView =( TextView) convertView
						.findViewById(R.id.chapter_number);
				jianpuViewHolder.titleView =( TextView) convertView
						.findViewById(R.id.chapter_title);
				jianpuViewHolder.contentView =( TextView) convertView
						.findViewById(R.id.chapter_content);
				// Cache the handles in the View's tag
				convertView.setTag(jianpuViewHolder);
			} else {
				// Rows made here always carry a JianPuViewHolder tag, set when they were inflated.
				jianpuViewHolder = (JianPuViewHolder) convertView
						.getTag();
			}
			Log.i("", "uu---------->>"+((ChapterModel) activity.items.get(position)).getName());
			// Only the content view is filled, with the chapter name; every item must be a
			// ChapterModel or this cast throws.
			jianpuViewHolder.contentView.setText(((ChapterModel) activity.items.get(position)).getName());
			
			return convertView;
		}

}
