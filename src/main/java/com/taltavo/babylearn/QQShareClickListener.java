/*
 * Click handler for a StudyModeActivity popup that shares the current song title, level name and
 * score to QQ through ShareSDK, with no image, then dismisses the popup.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

class QQShareClickListener implements View.OnClickListener {
    final StudyModeActivity activity;
    private final PopupWindow popupWindow;

    QQShareClickListener(StudyModeActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        QQ.ShareParams shareParams = new QQ.ShareParams();
        shareParams.setTitle("小熊钢琴:");
        shareParams.setTitleUrl("http://openbox.mobilem.360.cn/index/d/sid/YOUR_APP_ID");
        // The text is built at click time, so currentSong must be set. For title T, level name L
        // and score 90 it reads ☆T☆(L得分:90).
        shareParams.setText("☆" + activity.currentSong.getTitle() + "☆(" + activity.levelName + "得分:" + activity.score + ")");
        shareParams.setImageUrl(null);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        // Callbacks for this share go to a new QQShareListener set before share is called.
        platform.setPlatformActionListener(new QQShareListener(this));
        platform.share(shareParams);
        popupWindow.dismiss();
    }
}
