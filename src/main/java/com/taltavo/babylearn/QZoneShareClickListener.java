/*
 * Shares the current song's result to QZone through ShareSDK when clicked, then dismisses the
 * popup that holds the button. The share text is built from the song title, shareComment and
 * score, and results of the share go to a QZoneShareActionListener.
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

class QZoneShareClickListener implements View.OnClickListener {
	final StartplayActivity activity;
	private final PopupWindow popupWindow;

	QZoneShareClickListener(StartplayActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public void onClick(View v) {
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setTitle("小熊钢琴:");
		sp.setTitleUrl("http://openbox.mobilem.360.cn/index/d/sid/2456359");

		sp.setText("☆" + this.activity.song.getTitle() + "☆("
				+ this.activity.shareComment + "得分:"
				+ activity.score + ")");
		sp.setImageUrl(null);

		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(new QZoneShareActionListener(this));
		qzone.share(sp);

		this.popupWindow.dismiss();
	}
}
