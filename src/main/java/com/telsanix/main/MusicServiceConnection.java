/*
 * Writes straight into the application's musicService field. That field stays null until the bind
 * connects and is null again after a disconnect.
 */
package com.telsanix.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.yunzhihcu.service.MusicPlayService;

/**
 * Hands the bound MusicPlayService to the application's musicService.
 */
public class MusicServiceConnection implements ServiceConnection {
	private MyApplication application;

	public MusicServiceConnection(MyApplication application) {
		this.application = application;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// A binder of any other type leaves the field unchanged, since the cast below would
		// otherwise throw.
		if (service instanceof MusicPlayService.MusicBinder) {
			application.musicService = ((MusicPlayService.MusicBinder) service).getService();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		application.musicService = null;
	}
}
