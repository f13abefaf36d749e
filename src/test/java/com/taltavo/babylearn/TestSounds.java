/*
 * Prepares the sound setup the screens read from the application and, separately, gives the media
 * player the length of one packaged asset, so tests can check sounds without real audio.
 */
package com.taltavo.babylearn;

import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

/**
 * Leaves the sounds on the application as Splash does: sound number k plays "resource" k; and lets
 * the media player know the loading music.
 */
final class TestSounds {
	private TestSounds() {
	}

	static ShadowSoundPool install(MyApplication app) {
		SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		HashMap ids = new HashMap();
		// Sound ids are keyed 1 to 89, and each is loaded from resource number k, so the shadow
		// pool reports a playback by that same number.
		for (int k = 1; k <= 89; k++) {
			ids.put(k, soundPool.load(app, k, k));
		}
		app.setSoundPool(soundPool);
		app.setSoundIds(ids);
		return shadowOf(soundPool);
	}

	/** The loading music is found only at its place in the package, so the player must be given it. */
	static void knowTheMusicOnlyAtItsPlace(MyApplication app) throws IOException {
		// The asset's start offset in the package is what identifies it. File descriptors become
		// data sources named by their offset, and only the source that matches this offset is
		// given 60000 ms of media info; every other source gets none.
		long musicAt = app.getAssets().openFd("tuerqi.mp3").getStartOffset();
		DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> source.equals(DataSource.toDataSource(String.valueOf(musicAt))) ? new MediaInfo(60000, 0) : null);
	}
}
