/*
 * Bound service that owns one MediaPlayer and plays a byte range of a file descriptor on a new
 * background thread for each request. Both play methods only make sure the player exists and pass
 * it to a runnable, which resets, prepares and starts it and then attaches a completion listener;
 * the handler variant also sends message code 1 to the caller's Handler. Pause, resume and stop
 * act directly on the shared player, and onDestroy releases it.
 */
package com.c.d;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import java.io.FileDescriptor;

public class AudioPlayerService extends Service implements
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener {
	MediaPlayer player;
	private Handler handler;
	/**
	 * Created together with the service, so every bind returns the same binder.
	 */
	private final Binder binder = new AudioBinder(this);
	private int currentIndex = -1;

	public void pausePlayback() {
		if (this.player.isPlaying()) {
			this.player.pause();
		}
	}

	/**
	 * offset and length select the bytes within fd to play, as in MediaPlayer.setDataSource; the
	 * method returns before playback starts.
	 */
	public void playFile(FileDescriptor fd, long offset, long length) {
		if (this.player == null) {
			this.player = new MediaPlayer();
		}
		new Thread(new PlayRunnable(this, fd, offset, length)).start();
	}

	public void playFileWithHandler(FileDescriptor fd, long offset, long length, Handler handler) {
		if (this.player == null) {
			this.player = new MediaPlayer();
		}
		// Stored so the service's own buffering and completion callbacks can message it; the
		// runnable keeps its own copy for its listener.
		this.handler = handler;
		new Thread(new PlayWithHandlerRunnable(this, fd, offset, length, handler)).start();
	}

	public void resumePlayback() {
		if (!this.player.isPlaying()) {
			this.player.start();
		}
	}

	public void stopPlayback() {
		if (this.player != null) {
			this.player.stop();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return this.binder;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Sends code 1 only while the player is playing.
		if (this.player.isPlaying())
			this.handler.sendEmptyMessage(1);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		this.player.stop();
		this.handler.sendEmptyMessage(1);
	}

	@Override
	public void onDestroy() {
		if (this.player != null) {
			// Releasing frees the native player, and setting it to null lets a later play call
			// build a new one.
			this.player.release();
			this.player = null;
		}
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		if (this.player == null) {
			this.player = new MediaPlayer();
		}
		super.onCreate();
	}
}
