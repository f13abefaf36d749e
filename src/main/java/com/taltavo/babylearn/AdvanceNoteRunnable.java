/*
 * Steps playIndex on and sends playHandler message 1 to drop that note, or message 2 when the
 * notes run out or play has finished.
 */
package com.taltavo.babylearn;

class AdvanceNoteRunnable implements Runnable
{
	final PlayHandler handler;

	AdvanceNoteRunnable(PlayHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		handler.activity.playIndex = handler.activity.playIndex + 1;

		if (handler.activity.playIndex >= handler.activity.noteTotal)
		{
			// For example, with noteTotal 20, index 19 steps to 20 and is pulled back to 19, the
			// last valid index.
			handler.activity.playIndex = handler.activity.playIndex - 1;
			handler.activity.playHandler.sendEmptyMessage(2);
		}
		else if (!handler.activity.playFinished)
		{
			handler.activity.playHandler.sendEmptyMessage(1);
		}
		else
		{
			handler.activity.playHandler.sendEmptyMessage(2);
		}
	}
}
