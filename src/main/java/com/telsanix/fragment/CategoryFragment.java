/*
 * Lists the top-level assets ending in .learning with the suffix cut off, so "twinkle.learning"
 * shows as "twinkle". A tap saves that name as the level-1 choice, hides the list, shows it in the
 * detail view and asks MainActivity's handler to show the back arrow. Because pageLevel is static
 * and the choice lives in preferences, a rebuilt view goes straight back to the detail level.
 */
package com.telsanix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltavo.babylearn.R;
import com.telsanix.common.CategoryState;
import com.telsanix.main.MainActivity;
import com.telsanix.main.MainHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The category tab: level 0 lists the songs of the app's assets, level 1 shows the chosen one in
 * detailView. MainActivity reads pageLevel and takes the page back to level 0.
 */
public class CategoryFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Static, so it outlives this fragment's views. This class only ever sets it to 1; taking it
	 * back to 0 is left to MainActivity.
	 */
	public static int pageLevel = 0;
	public DetailView detailView;
	private ListView listView;
	private List<String> names = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_category, container, false);
		listView = (ListView) view.findViewById(R.id.category_list);
		detailView = (DetailView) view.findViewById(R.id.category_detail);
		try {
			// On IOException the list stays empty and the page shows no rows.
			for (String file : getActivity().getAssets().list("")) {
				if (file.endsWith(".learning")) {
					names.add(file.substring(0, file.length() - ".learning".length()));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(this);
		String choice = CategoryState.get(1, getActivity());
		// The detail is restored only when the page was at level 1 and a choice is still saved.
		// Otherwise the list stays visible.
		if (pageLevel == 1 && choice != null) {
			showDetail(choice);
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String choice = names.get(position);
		// The choice is saved before pageLevel changes, so a view rebuilt at level 1 always finds
		// it.
		CategoryState.save(1, getActivity(), choice);
		pageLevel = 1;
		showDetail(choice);
		// The title bar is updated through the static main-looper handler, since this fragment
		// holds no reference to the back view.
		MainActivity.handler.sendEmptyMessage(MainHandler.SHOW_BACK);
	}

	private void showDetail(String choice) {
		listView.setVisibility(View.GONE);
		detailView.setText(choice);
		detailView.setVisibility(View.VISIBLE);
	}

	/** The detail level's view; reset() empties and hides it. */
	public static class DetailView extends TextView {
		/**
		 * This two-argument constructor is what lets the inflater build the view from
		 * fragment_category's XML.
		 */
		public DetailView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void reset() {
			setText("");
			setVisibility(View.GONE);
		}
	}
}
