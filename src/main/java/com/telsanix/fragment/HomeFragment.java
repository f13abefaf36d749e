/*
 * Inflates fragment_page, the layout shared with the favorites, search and more pages. The
 * attachToRoot argument is false, so the container adds the view, not the inflater.
 */
package com.telsanix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltavo.babylearn.R;

/**
 * The page of MainActivity's home tab.
 */
public class HomeFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_page, container, false);
	}
}
