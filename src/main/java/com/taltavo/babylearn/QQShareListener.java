package com.taltavo.babylearn;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Receives the QQ share result. Every callback is empty, so cancel, success and error all end the
 * same way.
 */
class QQShareListener implements PlatformActionListener {
    final QQShareClickListener clickListener;

    QQShareListener(QQShareClickListener paramClickListener) {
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
