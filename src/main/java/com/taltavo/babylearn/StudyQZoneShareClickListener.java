package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

/**
 * Shares the song title, level name and score to QZone, then closes the popup.
 */
class StudyQZoneShareClickListener implements View.OnClickListener {
    final StudyModeActivity activity;
    private final PopupWindow popupWindow;

   StudyQZoneShareClickListener(StudyModeActivity paramStudyModeActivity, PopupWindow paramPopupWindow) {
        activity = paramStudyModeActivity;
        popupWindow = paramPopupWindow;
    }

    @Override
    public void onClick(View v) {
        QZone.ShareParams localShareParams = new QZone.ShareParams();
        localShareParams.setTitle("小熊钢琴:");
        localShareParams.setTitleUrl("http://openbox.mobilem.360.cn/index/d/sid/YOUR_APP_ID");
        // activity.currentSong must not be null, or this throws and nothing is shared.
        localShareParams.setText("☆" + activity.currentSong.getTitle() + "☆(" + activity.levelName + "得分:" + activity.score + ")");
        // A null image URL means the post carries no picture.
        localShareParams.setImageUrl(null);
        Platform localPlatform = ShareSDK.getPlatform(QZone.NAME);
        localPlatform.setPlatformActionListener(new StudyQZoneShareListener(this));
        localPlatform.share(localShareParams);
        popupWindow.dismiss();
    }
}
