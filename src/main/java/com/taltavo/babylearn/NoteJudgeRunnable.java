/*
 * Judges the note at judgeIndex three seconds after PlayHandler dropped it, then advances
 * judgeIndex by one whatever the mode or note. In mode 0 each note is flashed and played on its
 * channel tile. In mode 2 a tile overlapping the scrolled screen area goes to onTileVisible; any
 * other tile is flashed, played and scored. A runnable posted 100 ms later swaps the tile to
 * another background.
 */
package com.taltavo.babylearn;

import android.util.DisplayMetrics;
import android.widget.TextView;

class NoteJudgeRunnable implements Runnable
{
	final PlayHandler handler;

	NoteJudgeRunnable(PlayHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		// Judge state for game mode
		MyApplication myApplication = (MyApplication)handler.activity.getApplication();

		if (myApplication.getMode() == 0)
		{
			// Keys stored as the text "null" have no tile or sound and only advance judgeIndex.
			if (!((String)handler.activity.noteKeys.get(handler.activity.judgeIndex)).equals("null"))
			{
				// Check for the last clicking note
				handler.activity.judgedTile = ((TextView)handler.activity.channelTiles.get(handler.activity.noteChannels.get(handler.activity.judgeIndex)));

				// Keys containing "m" use their own flash background, and the later reset runnable
				// follows the same split.
				if (((String)handler.activity.tileKeys.get(handler.activity.judgedTile)).contains("m"))
				{
					handler.activity.judgedTile.setBackgroundResource(2130837523);
				}
				else
				{
					handler.activity.judgedTile.setBackgroundResource(2130837667);
				}

				handler.activity.playSound(((Integer)handler.activity.soundIds.get(handler.activity.noteKeys
						.get((Integer)handler.activity.judgeIndex)))
						.intValue(), 0);

				// Change back after a short delay
				handler.activity.playHandler.postDelayed(new TileResetRunnable(this), 100);
			}
		}
		else if (myApplication.getMode() == 2)
		{
			if (!((String)handler.activity.noteKeys.get(handler.activity.judgeIndex)).equals("null"))
			{
				// get the final note
				handler.activity.judgedTile = ((TextView)handler.activity.channelTiles.get(handler.activity.noteChannels.get(handler.activity.judgeIndex)));

				handler.activity.lastTile = handler.activity.judgedTile;

				// Judge whether the tile lies in the visible scroll range
				DisplayMetrics dm = new DisplayMetrics();
				handler.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				int screenWidth = dm.widthPixels;

				// A tile counts as visible if it crosses the left edge, crosses the right edge, or
				// lies inside. With scrollOffset 500 and width 1080, a tile spanning 400 to 600
				// counts, but one starting at 1600 does not.
				if ((handler.activity.judgedTile.getLeft() <= handler.activity.scrollOffset && handler.activity.judgedTile
						.getRight() > handler.activity.scrollOffset)
						|| (handler.activity.judgedTile.getLeft() < handler.activity.scrollOffset + screenWidth && handler.activity.judgedTile
								.getRight() >= handler.activity.scrollOffset + screenWidth)
						|| (handler.activity.judgedTile.getLeft() > handler.activity.scrollOffset && handler.activity.judgedTile
								.getRight() < screenWidth + handler.activity.scrollOffset))
				{
					// While busy is true, a visible tile gets no handling here at all.
					if (handler.activity.busy == false)
					{
						handler.activity.onTileVisible();
					}
				}
				else
				{
					// change color of the judged tile

					if (((String)handler.activity.tileKeys.get(handler.activity.judgedTile)).contains("m"))
					{
						handler.activity.judgedTile.setBackgroundResource(2130837523);
					}
					else
					{
						handler.activity.judgedTile.setBackgroundResource(2130837667);
					}

					// Each off-screen tile adds 100, the amount GameOverRunnable weighs against 80
					// per counted note.
					handler.activity.score = handler.activity.score + 100;
					handler.activity.scoreText.setText("总得分    " + handler.activity.score);

					handler.activity.playSound(((Integer)handler.activity.soundIds.get(handler.activity.noteKeys
							.get((Integer)handler.activity.judgeIndex)))
							.intValue(), 0);

					// Change back the color
					handler.activity.playHandler.postDelayed(new TileResetDelayRunnable(this), 100);

				}

			}

		}

		// This runs on every judge, so judgeIndex reaches noteTotal only after all posted judges
		// have run.
		handler.activity.judgeIndex = handler.activity.judgeIndex + 1;
	}
}
