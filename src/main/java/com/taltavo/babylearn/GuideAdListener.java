/*
 * Ad callback holder for GuideActivity whose five callbacks all have empty bodies, so clicks,
 * exposure, receipt, banner closing and no-ad events trigger nothing.
 */
package com.taltavo.babylearn;

import com.qq.e.ads.AdListener;

class GuideAdListener implements AdListener {
    final GuideActivity activity;

    GuideAdListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdExposure() {
    }

    @Override
    public void onAdReceiv() {
    }

    @Override
    public void onBannerClosed() {
    }

    @Override
    public void onNoAd() {
    }
}
