/*
 * Binder handed to clients that bind the audio service, holding a reference to that service
 * instance.
 */
package com.c.d;

import android.os.Binder;

public class AudioBinder extends Binder {
	final AudioPlayerService service;

	public AudioBinder(AudioPlayerService service){
		this.service = service;
	}

}
