/*
 * Shows one page of the level-select grid. The page number, tile images and background come from
 * the arguments bundle, and the level list and current level are fetched from the application
 * object each time the fragment resumes. onCreateView builds the layout and adapter, onResume
 * refreshes the items and passedLevel fields that LevelGridAdapter reads, and a tap stores the
 * chosen level in the application and starts the play activity. onResume relies on the adapter
 * that onCreateView creates.
 */
package com.c.b;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavo.babylearn.MyApplication;
import com.taltavo.babylearn.R;
import com.taltavo.babylearn.StartplayActivity;

import java.util.ArrayList;
import java.util.List;

public class LevelPageFragment extends Fragment implements AdapterView.OnItemClickListener {
	private GridView gridView;
	private LevelGridAdapter adapter;
	private View rootView;

	/**
	 * page is zero-based; passedLevel is an absolute level index across all pages, compared
	 * against page*8 + position.
	 */
	int page, passedLevel;
	/**
	 * Replaced as a whole in onResume; the adapter reads it through this field each time.
	 */
	List items = new ArrayList();
	private LinearLayout backgroundLayout;
	int[] stageImages;
	private LinearLayout gridContainer;
	private TextView titleView;
	private int pageBackground;

	/**
	 * The system re-creates a restored page through this one; its values come from the arguments.
	 */
	public LevelPageFragment() {
	}

	/**
	 * Values are set on the fields and also put into the arguments, so an instance re-created
	 * through the no-argument constructor gets them back in onCreateView.
	 */
	public LevelPageFragment(int[] stageImages, int page, int background) {
		this.page = page;
		this.stageImages = stageImages;
		this.pageBackground = background;
		Bundle args = new Bundle();
		args.putIntArray("stageImages", stageImages);
		args.putInt("page", page);
		args.putInt("background", background);
		setArguments(args);
	}


	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Read from the arguments rather than the fields, because the fields are unset after the
		// system re-creates the fragment.
		page = getArguments().getInt("page");
		stageImages = getArguments().getIntArray("stageImages");
		pageBackground = getArguments().getInt("background");
		rootView = inflater.inflate(R.layout.fragment_level, container, false);
		gridView = (GridView) rootView.findViewById(R.id.level_gridview);
		backgroundLayout = (LinearLayout) rootView.findViewById(R.id.background);
		titleView = (TextView) this.rootView
				.findViewById(R.id.fragment_gridview_textview);// 顶部 选择关卡
		gridContainer = (LinearLayout) this.rootView
				.findViewById(R.id.stage_container);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.gridContainer
				.getLayoutParams();
		DisplayMetrics displayMetrics = new DisplayMetrics();

		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		// The grid spans the full screen width and takes the remaining height by weight, below a
		// top margin of one ninth of the screen height; a 1920-pixel-tall screen gives 1920 / 9 =
		// 213 pixels.
		layoutParams.width = displayMetrics.widthPixels;
		layoutParams.height = 0;
		layoutParams.weight = 1;
		layoutParams.setMargins(0, displayMetrics.heightPixels / 9, 0, 0);
		this.gridContainer.setLayoutParams(layoutParams);
		// A fixed prefix followed by the one-based page number in parentheses, so page 0 shows
		// "(1)".
		titleView.setText("\u9009\u62e9\u5173\u5361(" + (page + 1) + ")");
		backgroundLayout.setBackgroundResource(pageBackground);
		this.adapter = new LevelGridAdapter(this);
		gridView.setAdapter(this.adapter);
		gridView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every resume, so levels passed during play show as unlocked on return.
		this.items = ((MyApplication) getActivity().getApplication()).getLevels();
		this.passedLevel = ((MyApplication) getActivity().getApplication()).getCurrentLevel();
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// Only levels up to passedLevel open; position 3 on page 1 is level 11, which opens when
		// passedLevel is 11 or more, and a tap on a later tile does nothing.
		if (this.page * 8 + position <= this.passedLevel) {
			((MyApplication) getActivity().getApplication()).setLevel(this.page
					* 8 + position);
			startActivity(new Intent(getActivity(), StartplayActivity.class));
		}

	}
}
