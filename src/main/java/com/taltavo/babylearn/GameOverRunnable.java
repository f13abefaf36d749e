/*
 * Ends a round by marking it over. When every note has been judged, it shows a pass or fail result
 * popup and sets the share comment. On a pass it also marks this song's row as passed through
 * DatabaseManager.
 */
package com.taltavo.babylearn;

import com.c.a.DatabaseManager;

class GameOverRunnable implements Runnable
{
	final PlayHandler handler;

	GameOverRunnable(PlayHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		handler.activity.roundOver = true;

		// judgeIndex equals noteTotal only once every posted judge has run; otherwise no popup
		// appears.
		if (handler.activity.judgeIndex == handler.activity.noteTotal)
		{
			// A pass needs more than 80 points per counted note: with noteCount 10, a score of 801
			// or more passes and 800 fails.
			if (handler.activity.score > handler.activity.noteCount * 80)
			{
				handler.activity.passed = true;

				handler.activity.showResultPopup(handler.activity, handler.activity.resultAnchor, handler.activity.song.getTitle(), handler.activity.score
						+ "", 2131034201, 2130837635, 2130837544,
						2130837620);
				handler.activity.shareComment = "呦~骚年，琴技不错啊！";

				// update database and set passed
				DatabaseManager dbm = new DatabaseManager(handler.activity);
				// Writes the text "true" into ispass for the row whose filepath is this song's.
				dbm.runSql(
						"update guanqia set ispass = ? where filepath = ?",
						new Object[]
						{ "true", handler.activity.filePath });
			}
			else
			{
				handler.activity.passed = false;
				handler.activity.showResultPopup(handler.activity, handler.activity.resultAnchor, handler.activity.song.getTitle(), handler.activity.score
						+ "", 2131034205, 2130837634, 2130837514,
						2130837671);
				handler.activity.shareComment = "失败了...\n肿么会酱紫?!";

			}

		}

	}
}
