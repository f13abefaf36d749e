/*
 * Drives note playback on the main thread. Message 1 turns the note at playIndex into a falling
 * tile in its key's channel layout. It then posts AdvanceNoteRunnable after tempo times the note's
 * value in ms (tempo "250" and value "2" give 500 ms), and NoteJudgeRunnable after a fixed 3000
 * ms. Message 2 marks play finished and posts GameOverRunnable 3000 ms later.
 */
package com.taltavo.babylearn;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.c.c.FlagModel;

class PlayHandler extends Handler
{
	final StartplayActivity activity;

	PlayHandler(StartplayActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
		{
			activity.currentNoteKey = ((FlagModel)activity.noteList.get(activity.playIndex)).getKey();

			// These index-keyed maps let the judge, running three seconds later, find this note's
			// key and channel by judgeIndex.
			activity.noteKeys.put(activity.playIndex, activity.currentNoteKey);

			activity.playHandler.sendEmptyMessage(4);

			final TextView tv = new TextView(activity);

			activity.tileChannels.put(tv, (FrameLayout)activity.channelLayouts.get(activity.currentNoteKey));

			activity.noteChannels.put(activity.playIndex, (FrameLayout)activity.channelLayouts.get(activity.currentNoteKey));

			activity.registerTile(tv);

			// ANIMATION

			LinearInterpolator lin = new LinearInterpolator();
			activity.fallAnimation.setInterpolator(lin);
			// The single fallAnimation is shared by all tiles, and each note replaces its
			// listener.
			activity.fallAnimation.setAnimationListener(new HideOnEndListener(this, tv));

			if (!activity.currentNoteKey.equals("null"))
			{

				// Only keys other than "null" count toward noteCount, the base of the pass
				// threshold.
				activity.noteCount = activity.noteCount + 1;

				if (!((FrameLayout)activity.channelLayouts.get(activity.currentNoteKey)).isShown())
				{
					((FrameLayout)activity.channelLayouts.get(activity.currentNoteKey)).setVisibility(View.VISIBLE);
				}
				((FrameLayout)activity.channelLayouts.get(activity.currentNoteKey)).addView(tv, 0, 0);

				DisplayMetrics dm = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				int screenHeight = dm.heightPixels;

				// Tile height is 4/117 of the screen height with integer division: a 1920 px
				// screen gives 65 px.
				tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight * 4 / 117));

				if (!activity.currentNoteKey.equals("null"))
				{
					// sharp notes ("m") get a different tile background
					if (!activity.currentNoteKey.contains("m"))
					{
						tv.setBackgroundResource(2130837531);
					}
					else
					{
						tv.setBackgroundResource(2130837532);
					}
				}
			}

			tv.setAnimation(activity.fallAnimation);
			tv.startAnimation(activity.fallAnimation);

			// Move to the next tile

			// delay controls the tempo
			activity.playHandler.postDelayed(new AdvanceNoteRunnable(this),
					Integer.parseInt(activity.tempo)
							* Integer.parseInt(((FlagModel)activity.noteList.get(activity.playIndex)).getValue()));

			// delay 3s to check the clicking state
			activity.playHandler.postDelayed(new NoteJudgeRunnable(this), 3000);

			break;
		}
		case 2:
		{
			// record the final tile
			activity.lastTile = activity.finalTile;

			// Once this is set, a pending AdvanceNoteRunnable sends message 2 instead of dropping
			// another note.
			activity.playFinished = true;

			activity.playHandler.postDelayed(new GameOverRunnable(this), 3000);

			activity.noteText.setText("");
			((MyApplication)activity.getApplication()).setSongFile("null");

			Toast.makeText(activity, "播放已结束", Toast.LENGTH_SHORT).show();
			break;
		}
		}
	}
}
