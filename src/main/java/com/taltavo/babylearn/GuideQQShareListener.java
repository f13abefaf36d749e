/*
 * Receives ShareSDK's cancel, complete and error callbacks for the QQ share started in
 * GuideQQShareClickListener. All three bodies are empty, so no outcome is acted on.
 */
package com.taltavo.babylearn;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class GuideQQShareListener implements PlatformActionListener {
    final GuideQQShareClickListener clickListener;

    GuideQQShareListener(GuideQQShareClickListener clickListener) {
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
