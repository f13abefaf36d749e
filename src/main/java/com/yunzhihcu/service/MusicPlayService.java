/*
 * Creates one binder together with the service and returns it on every bind. Its getService hands
 * back this same instance, so every caller in the process shares one service.
 */
package com.yunzhihcu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The music service that com.telsanix.main.MyApplication binds; its binder gives the service back.
 */
public class MusicPlayService extends Service {
	private final IBinder binder = new MusicBinder();

	public class MusicBinder extends Binder {
		public MusicPlayService getService() {
			return MusicPlayService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
