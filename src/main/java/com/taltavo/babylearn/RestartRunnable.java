/*
 * Starts a round over: it zeroes the counters and score, hides the result layout, and sends
 * message 1 so PlayHandler drops notes again from index 0.
 */
package com.taltavo.babylearn;

import android.view.View;

class RestartRunnable implements Runnable
{
	final StartplayActivity activity;

	RestartRunnable(StartplayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.roundOver = false;
		activity.noteCount = 0;
		activity.score = 0;
		activity.playIndex = 0;
		activity.judgeIndex = 0;
		activity.scoreText.setText("总得分    " + 0);
		activity.resultLayout.setVisibility(View.INVISIBLE);
		activity.playHandler.sendEmptyMessage(1);
	}
}
