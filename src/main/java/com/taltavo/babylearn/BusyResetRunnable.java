/*
 * Clears the activity's busy flag, which lets NoteJudgeRunnable call onTileVisible again.
 */
package com.taltavo.babylearn;

class BusyResetRunnable implements Runnable
{
	final StartplayActivity activity;

	BusyResetRunnable(StartplayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.busy = false;
	}
}
