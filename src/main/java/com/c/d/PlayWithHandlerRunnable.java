/*
 * Same load-and-start sequence as the plain play job, but its completion listener also notifies
 * the given Handler, so the caller learns when the clip finishes.
 */
package com.c.d;

import android.os.Handler;

import java.io.FileDescriptor;

class PlayWithHandlerRunnable 
	implements Runnable {
	final AudioPlayerService service;
	private final FileDescriptor descriptor;
	private final long offset, length;
	private final Handler handler;

	PlayWithHandlerRunnable(AudioPlayerService service,
			FileDescriptor descriptor, long offset, long length, Handler handler) {
		this.service = service;
		this.descriptor = descriptor;
		this.offset = offset;
		this.length = length;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The reset moves the player back to idle, which setDataSource requires if the player was
		// used before.
		this.service.player.reset();
		try {
			this.service.player.setDataSource(this.descriptor, this.offset, this.length);
			// prepare blocks until the source is ready, which is why this work runs off the
			// calling thread.
			this.service.player.prepare();
			this.service.player.start();
			this.service.player.setOnCompletionListener(new PlayCompletionListener(
					this, this.handler));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
