/*
 * Handles taps on the song list. Rows titled with one of four fixed labels do nothing. Any other
 * row stores its file path in the application object, opens StudyModeActivity and closes the list
 * screen.
 */
package com.taltavo.babylearn;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class BookItemClickListener implements AdapterView.OnItemClickListener // 歌单点击监听器
{
	final BookSingActivity activity;

	BookItemClickListener(BookSingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{ // position为点击项的索引
		// Labels are matched by exact title text, so a song row that happens to carry one of those
		// titles is ignored too.
		String title = activity.songs.get(position).getTitle();

		// 分类标题项不可点击
		if (title.equals("简单") || title.equals("中等") || title.equals("困难") || title.equals("华语"))
		{
			return;
		}
		else
		{
			// The chosen song's file goes through MyApplication.setSongFile, not an Intent extra.
			Intent intent = new Intent(activity, StudyModeActivity.class);

			((MyApplication)activity.getApplication()).setSongFile(activity.songs.get(position).getFilePath());

			activity.startActivity(intent);
			// 打开新的 Activity（游戏）后即将此 Activity（游戏选择）关闭

			activity.finish();
		}

	}
}
