package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

/**
 * Shares a fixed text to QZone, with no image, then closes the popup.
 */
class GuideQZoneShareClickListener implements View.OnClickListener {
    final GuideActivity activity;
    private final PopupWindow popupWindow;

    GuideQZoneShareClickListener(GuideActivity paramGuideActivity, PopupWindow paramPopupWindow) {
        activity = paramGuideActivity;
        popupWindow = paramPopupWindow;
    }

    @Override
    public void onClick(View v) {
        QZone.ShareParams localShareParams = new QZone.ShareParams();
        localShareParams.setTitle("小熊钢琴:");
        localShareParams.setTitleUrl("http://openbox.mobilem.360.cn/index/d/sid/YOUR_APP_ID");
        localShareParams.setText("小熊钢琴：欧耶，史上最棒滴音乐游戏，赶紧嗨起来。");
        localShareParams.setImageUrl(null);
        Platform localPlatform = ShareSDK.getPlatform(QZone.NAME);
        // The listener is attached before share() so the result callback has a target.
        localPlatform.setPlatformActionListener(new GuideQZoneShareListener(this));
        localPlatform.share(localShareParams);
        popupWindow.dismiss();
    }
}
