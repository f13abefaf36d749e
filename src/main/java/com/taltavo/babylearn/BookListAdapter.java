/*
 * Supplies BookSingActivity's songs list to a list view, one row per song, with the row position
 * doubling as the item id. Rows are inflated once from list_item_book_sing and then recycled, and
 * their three text views are cached in a BookSingItemHolder stored as the view's tag.
 */
package com.taltavo.babylearn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class BookListAdapter extends BaseAdapter {
	final BookSingActivity activity;

	BookListAdapter(BookSingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reads the activity's songs list on each call rather than a copy, so the count always follows
	 * that list.
	 */
	public int getCount() {
		return this.activity.songs.size();
	}

	public Object getItem(int position) {
		return this.activity.songs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		BookSingItemHolder holder;

		// A null view means no recycled row is available, so the layout is inflated and its text
		// views are looked up once; otherwise the holder saved in the tag is reused.
		if (view == null) {
			view = LayoutInflater.from(this.activity).inflate(
					R.layout.list_item_book_sing, parent, false);

			holder = new BookSingItemHolder(this.activity);
			holder.firstText = ((TextView) view
					.findViewById(R.id.book_sing_first_text));
			holder.secondText = ((TextView) view
					.findViewById(R.id.book_sing_second_text));
			holder.thirdText = ((TextView) view
					.findViewById(R.id.book_sing_third_text));

			view.setTag(holder);
		} else {
			holder = (BookSingItemHolder) view.getTag();
		}

		// Every branch sets all three visibilities, because a recycled row keeps the previous
		// row's state. File path "null" shows the title in firstText. Otherwise the title goes in
		// thirdText.
		if (this.activity.songs.get(position).getFilePath().equals("null")) {
			holder.secondText.setVisibility(View.INVISIBLE);
			holder.thirdText.setVisibility(View.INVISIBLE);
			holder.firstText.setVisibility(View.VISIBLE);
			holder.firstText.setText(this.activity.songs.get(position)
					.getTitle());
		} else {
			holder.secondText.setVisibility(View.VISIBLE);
			holder.thirdText.setVisibility(View.VISIBLE);
			holder.firstText.setVisibility(View.INVISIBLE);
			holder.thirdText.setText(this.activity.songs.get(position)
					.getTitle());
		}
		return view;
	}
}
