package com.taltavo.babylearn;

import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import org.robolectric.shadows.ShadowSoundPool;

/** Leaves the sounds on the application as Splash does: sound number k plays "resource" k. */
final class TestSounds {
	private TestSounds() {
	}

	static ShadowSoundPool install(MyApplication app) {
		SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		HashMap ids = new HashMap();
		for (int k = 1; k <= 89; k++) {
			ids.put(k, soundPool.load(app, k, k));
		}
		app.setSoundPool(soundPool);
		app.setSoundIds(ids);
		return shadowOf(soundPool);
	}
}
