/*
 * On click, shares the round's result to QQ through ShareSDK, then closes the result popup. The
 * text joins the song title, the shareComment set by GameOverRunnable and the score. For example,
 * title 小星星 with score 900 gives ☆小星星☆(…得分:900).
 */
package com.taltavo.babylearn;

import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

class ShareClickListener implements View.OnClickListener
{
	final StartplayActivity activity;

	private final PopupWindow popupWindow;

	ShareClickListener(StartplayActivity activity, PopupWindow popupWindow)
	{
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v)
	{
		QQ.ShareParams shareParams = new QQ.ShareParams();
		shareParams.setTitle("小熊钢琴:");
		shareParams.setTitleUrl("http://openbox.mobilem.360.cn/index/d/sid/2456359");

		// 设置分享文本
		shareParams.setText(
				"☆" + activity.song.getTitle() + "☆(" + activity.shareComment + "得分:" + activity.score + ")");
		// A null image URL leaves the share with the title, title link and text only.
		shareParams.setImageUrl(null);

		Platform platform = ShareSDK.getPlatform(QQ.NAME);
		platform.setPlatformActionListener(new ShareActionListener(this));
		platform.share(shareParams);

		popupWindow.dismiss();
	}
}
