/*
 * On a click, fills QZone share parameters from StudyModeActivity's current song, level name and
 * score. It then attaches a new StudyQZoneShareListener to the QZone platform and starts the
 * share. The popup closes in the same click, without waiting for the result.
 */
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
    /**
     * The song, level name and score are read from it when the click happens, not when this
     * listener is built.
     */
    final StudyModeActivity activity;
    private final PopupWindow popupWindow;

   StudyQZoneShareClickListener(StudyModeActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        QZone.ShareParams shareParams = new QZone.ShareParams();
        shareParams.setTitle("小熊钢琴:");
        shareParams.setTitleUrl("http://openbox.mobilem.360.cn/index/d/sid/YOUR_APP_ID");
        // activity.currentSong must not be null, or this throws and nothing is shared.
        shareParams.setText("☆" + activity.currentSong.getTitle() + "☆(" + activity.levelName + "得分:" + activity.score + ")");
        // A null image URL means the post carries no picture.
        shareParams.setImageUrl(null);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        // The listener has to be set before share is called, or this share's result would not
        // reach it.
        platform.setPlatformActionListener(new StudyQZoneShareListener(this));
        platform.share(shareParams);
        popupWindow.dismiss();
    }
}
