/*
 * Receives ShareSDK's cancel, complete and error callbacks for the score share started in
 * QQShareClickListener. All three bodies are empty, so no outcome is acted on.
 */
package com.taltavo.babylearn;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class QQShareListener implements PlatformActionListener {
    final QQShareClickListener clickListener;

    QQShareListener(QQShareClickListener clickListener) {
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
