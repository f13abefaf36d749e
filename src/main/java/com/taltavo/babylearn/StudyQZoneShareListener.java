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

    StudyQZoneShareListener(StudyQZoneShareClickListener paramClickListener) {
        clickListener = paramClickListener;
    }

    @Override
    public void onCancel(Platform paramPlatform, int paramInt) {
    }

    @Override
    public void onComplete(Platform paramPlatform, int paramInt, HashMap paramHashMap) {
    }

    @Override
    public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable) {
    }
}
