/*
 * Completion callback for plain playback that only stops the service's shared player and sends no
 * notification.
 */
package com.c.d;

import android.media.MediaPlayer;

class StopOnCompletionListener 
	implements MediaPlayer.OnCompletionListener {
	final PlayRunnable playTask;

	StopOnCompletionListener(PlayRunnable playTask) {
		this.playTask = playTask;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		this.playTask.service.player.stop();
	}
}
