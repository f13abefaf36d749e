/*
 * Background job that loads one descriptor range into the service's shared player and starts it,
 * attaching a listener that stops the player when the clip ends.
 */
package com.c.d;

import java.io.FileDescriptor;

class PlayRunnable implements Runnable {
	final AudioPlayerService service;
	private final FileDescriptor descriptor;
	private final long offset, length;

	PlayRunnable(AudioPlayerService service,
			FileDescriptor descriptor, long offset, long length) {
		
		this.service = service;
		this.descriptor = descriptor;
		this.offset = offset;
		this.length = length;
	}

	@Override
    public void run()
    {
      // The reset returns the player to idle, which setDataSource needs after any earlier
      // playback.
      this.service.player.reset();
      try
      {
        this.service.player.setDataSource(this.descriptor, this.offset, this.length);
        this.service.player.prepare();
        this.service.player.start();
        this.service.player.setOnCompletionListener(new StopOnCompletionListener(this));
      }
      catch (Exception e)
      {
        // A failure while loading or preparing is only printed, and the caller is not told.
        e.printStackTrace();
      }
    }
}
