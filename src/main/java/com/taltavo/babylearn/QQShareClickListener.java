package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

/**
 * Shares the current song title, level name and score to QQ, then closes the popup.
 */
class QQShareClickListener implements View.OnClickListener {
    final StudyModeActivity activity;
    private final PopupWindow popupWindow;

    QQShareClickListener(StudyModeActivity paramStudyModeActivity, PopupWindow paramPopupWindow) {
        activity = paramStudyModeActivity;
        popupWindow = paramPopupWindow;
    }

    @Override
    public void onClick(View v) {
        QQ.ShareParams localShareParams = new QQ.ShareParams();
        localShareParams.setTitle("小熊钢琴:");
        localShareParams.setTitleUrl("http://openbox.mobilem.360.cn/index/d/sid/YOUR_APP_ID");
        // activity.currentSong must not be null, or this line throws before anything is shared.
        localShareParams.setText("☆" + activity.currentSong.getTitle() + "☆(" + activity.levelName + "得分:" + activity.score + ")");
        localShareParams.setImageUrl(null);
        Platform localPlatform = ShareSDK.getPlatform(QQ.NAME);
        // The listener is attached before share() so the result callback has a target.
        localPlatform.setPlatformActionListener(new QQShareListener(this));
        localPlatform.share(localShareParams);
        popupWindow.dismiss();
    }
}
