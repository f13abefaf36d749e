/*
 * Swaps judgedTile from its flash background to a second one after a mode-2 judge, chosen by an
 * "m" in its key. judgedTile is read when this runs, not when it was posted.
 */
package com.taltavo.babylearn;

class TileResetDelayRunnable implements Runnable
{
	final NoteJudgeRunnable noteJudge;

	TileResetDelayRunnable(NoteJudgeRunnable noteJudge)
	{
		this.noteJudge = noteJudge;
	}

	@Override
	public void run()
	{
		if (((String)noteJudge.handler.activity.tileKeys.get(noteJudge.handler.activity.judgedTile)).contains("m"))
		{
			noteJudge.handler.activity.judgedTile.setBackgroundResource(2130837524);
		}
		else
		{
			noteJudge.handler.activity.judgedTile.setBackgroundResource(2130837670);
		}
	}
}
