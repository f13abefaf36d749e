/*
 * Feeds one page of up to eight level tiles to a grid, reading items, page, passedLevel and
 * stageImages straight from its owning fragment, so changes there show after notifyDataSetChanged.
 * Each grid position maps to the absolute level index page*8 + position. A tile shows a one-based
 * number with the title, and an unpassed level also shows an icon: a new tag for the level at
 * passedLevel and a lock for the others.
 */
package com.c.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.c.c.ItemModel;
import com.taltavo.babylearn.R;

class LevelGridAdapter extends BaseAdapter {
	final LevelPageFragment fragment;

	LevelGridAdapter(LevelPageFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public int getCount() {
		// Shows the items left after earlier pages, capped at eight; with 19 items, pages 0 and 1
		// show 8 tiles and page 2 shows 19 - 16 = 3.
		return (this.fragment.items.size() - 8 * this.fragment.page < 8 ? this.fragment.items
				.size() - 8 * this.fragment.page : 8);
	}

	@Override
	public Object getItem(int position) {
		return this.fragment.items.get(position + 8 * this.fragment.page);
	}

	@Override
	public long getItemId(int position) {
		// The absolute level index serves as the row id.
		return 8 * this.fragment.page + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder(fragment);
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.gridview_item, parent, false);
			holder.title = (TextView) convertView
					.findViewById(R.id.grivdview_item_textview);
			holder.statusIcon = (TextView) convertView
					.findViewById(R.id.grivdview_item_imageview);
			holder.iconContainer = (FrameLayout) convertView
					.findViewById(R.id.compound_framelayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With no items loaded, the view is returned without binding.
		if (fragment.items.size() != 0) {
			// For page 1, position 2, the label reads "11." followed by that item's title.
			holder.title.setText(new StringBuilder(
					String.valueOf(fragment.page * 8 + position + 1))
					.append(".")
					.append(((ItemModel) fragment.items.get(fragment.page * 8
							+ position)).getTitle()).toString());
			// stageImages is indexed by position within the page, so it needs an entry for every
			// tile shown.
			holder.iconContainer
					.setBackgroundResource(fragment.stageImages[position]);
			// passed "false" marks an unpassed level; it must not be null here.
			if (((ItemModel) fragment.items.get(fragment.page * 8 + position))
					.getPassed().equals("false")) {
				holder.statusIcon.setVisibility(View.VISIBLE);
				// Of the unpassed levels, only the one at passedLevel gets the new tag;
				// onItemClick still opens any index up to passedLevel.
				if (fragment.passedLevel == fragment.page * 8 + position)
					holder.statusIcon.setBackgroundResource(R.drawable.new_tag);
				else {
					holder.statusIcon.setBackgroundResource(R.drawable.event_lock);
				}
			} else
				holder.statusIcon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
