/*
 * Completion callback for handler-based playback: it stops the service's shared player and then
 * sends message code 1 to the Handler passed with the play request.
 */
package com.c.d;

import android.media.MediaPlayer;
import android.os.Handler;

class PlayCompletionListener
	implements MediaPlayer.OnCompletionListener {
	final PlayWithHandlerRunnable task;
	private final Handler handler;

	PlayCompletionListener(PlayWithHandlerRunnable task,
			Handler handler) {
		this.task = task;
		this.handler = handler;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		this.task.service.player.stop();
		this.handler.sendEmptyMessage(1);
	}
}
