/*
 * Feeds a ViewPager one ImageView per page of the JianPuModeActivity's current chapter, and loads
 * each page's image URL through xUtils BitmapUtils. The page count comes from the chapter's
 * pageCount text, and each view is added to the pager on creation and removed on destroy.
 */
package com.taltavo.babylearn;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

class ImagePagerAdapter extends PagerAdapter {

	final JianPuModeActivity activity;

	ImagePagerAdapter(JianPuModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(activity);
		BitmapUtils bitmapUtils = new BitmapUtils(activity);
		// The position indexes the chapter's image URL list, so that list needs at least as many
		// entries as pageCount.
		bitmapUtils.display(image, (String) (activity.chapter.getImageUrls().get(position)));
		((ViewPager) container).addView(image);
		return image;
	}

	@Override
	public int getCount() {
		// pageCount is held as text; a non-numeric value throws NumberFormatException here.
		return Integer.parseInt(activity.chapter.getPageCount());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself, so an identity check matches a page to its
		// view.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((ImageView) object);
	}
}
