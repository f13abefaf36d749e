/*
 * Swaps judgedTile from its flash background to a second one after a mode-0 judge, chosen by an
 * "m" in its key. The tile is looked up when this runs, not when it was posted.
 */
package com.taltavo.babylearn;

class TileResetRunnable implements Runnable
{
	final NoteJudgeRunnable noteJudge;

	TileResetRunnable(NoteJudgeRunnable noteJudge)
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
