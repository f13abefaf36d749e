/*
 * StudyQZoneShareClickListener builds a new one of these for every QZone share and passes itself
 * in. ShareSDK then calls one of the three callbacks with the platform and an action code.
 */
package com.taltavo.babylearn;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Receives the QZone share result. All three callbacks are empty, so the outcome is never shown to
 * the user.
 */
class StudyQZoneShareListener implements PlatformActionListener {
    final StudyQZoneShareClickListener clickListener;

    StudyQZoneShareListener(StudyQZoneShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap res) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
    }
}
