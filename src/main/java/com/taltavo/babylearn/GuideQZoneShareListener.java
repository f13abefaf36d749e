package com.taltavo.babylearn;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Receives the QZone share result. All callbacks are empty, so cancel, success and error look the
 * same.
 */
class GuideQZoneShareListener implements PlatformActionListener {
    final GuideQZoneShareClickListener clickListener;

    GuideQZoneShareListener(GuideQZoneShareClickListener paramClickListener) {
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
