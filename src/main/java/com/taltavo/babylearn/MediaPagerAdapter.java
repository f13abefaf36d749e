/*
 * Pager adapter whose pages come straight from the EmigratedmodelActivity's pages list, so count
 * and order follow that list each time the pager asks.
 */
package com.taltavo.babylearn;

import android.support.v4.app.Fragment;

class MediaPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final EmigratedmodelActivity activity;

    public MediaPagerAdapter(EmigratedmodelActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;

    }

    @Override
    public Fragment getItem(int position) {

        // Each element of pages must be a Fragment, or this cast throws.
        return (Fragment) activity.pages.get(position);
    }

    @Override
    public int getCount() {

        return activity.pages.size();
    }

}
