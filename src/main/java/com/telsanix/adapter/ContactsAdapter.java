/*
 * Adapts three parallel raw lists to list rows, matching entries by row position. The count and
 * the items come from names, and numbers and photos are read at the same index. So numbers must be
 * at least as long as names, while photos may be shorter.
 */
package com.telsanix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavo.babylearn.R;

import java.util.List;

/**
 * Rows of name, number and photo; SIM rows, after the phone rows, have no photo.
 */
public class ContactsAdapter extends BaseAdapter {
	private Context context;
	private List names, numbers, photos;

	public ContactsAdapter(Context context, List names, List numbers, List photos) {
		this.context = context;
		this.names = names;
		this.numbers = numbers;
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A row past the end of photos gets a null bitmap, which also clears any picture a recycled
	 * row still held. For example, with 3 phone contacts and 2 SIM ones, photos has 3 entries and
	 * rows 3 and 4 show none.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has none to recycle. A reused row keeps its old
		// contents, so every field is set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.contacts_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.contact_name)).setText((String) names.get(position));
		((TextView) convertView.findViewById(R.id.contact_number)).setText((String) numbers.get(position));
		((ImageView) convertView.findViewById(R.id.contact_photo)).setImageBitmap(
				position < photos.size() ? (Bitmap) photos.get(position) : null);
		return convertView;
	}
}
