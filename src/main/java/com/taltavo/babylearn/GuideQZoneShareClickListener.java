/*
 * Click handler that shares a fixed title, link and text, with no image, to QZone through
 * ShareSDK, then dismisses the PopupWindow it was built with.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

class GuideQZoneShareClickListener implements View.OnClickListener {
    final GuideActivity activity;
    private final PopupWindow popupWindow;

    GuideQZoneShareClickListener(GuideActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        QZone.ShareParams shareParams = new QZone.ShareParams();
        shareParams.setTitle("小熊钢琴:");
        shareParams.setTitleUrl("http://openbox.mobilem.360.cn/index/d/sid/YOUR_APP_ID");
        shareParams.setText("小熊钢琴：欧耶，史上最棒滴音乐游戏，赶紧嗨起来。");
        shareParams.setImageUrl(null);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        // A new GuideQZoneShareListener is attached before share is called, so this share's
        // cancel, complete and error callbacks go to it.
        platform.setPlatformActionListener(new GuideQZoneShareListener(this));
        platform.share(shareParams);
        // Dismissal does not wait for the share result.
        popupWindow.dismiss();
    }
}
