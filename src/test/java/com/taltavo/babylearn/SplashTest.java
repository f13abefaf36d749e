/*
 * Runs the launcher's activity end to end: it must play the loading music, load the note sounds in
 * an AsyncTask held back by the test, give the SoundPool and ids to the application and start the
 * home screen. A MediaPlayer create listener captures the music player, and a capturing executor
 * stops the loader, so the test controls the order. After running the loader on the test thread
 * and idling the main looper it checks the label, the stopped music, the 89 ids and that the home
 * screen opens.
 */
package com.taltavo.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The README's start command: the launcher's activity plays the loading music, loads
 * the 89 note sounds, hands them to the application and opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launcherLoadsEverySoundThenOpensHome() throws Exception {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Must run before Splash is built.
		TestSounds.knowTheMusicOnlyAtItsPlace((MyApplication) RuntimeEnvironment.getApplication());
		// Records every MediaPlayer as it is created; the first one is the loading music.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0);
		// The launcher Intent must resolve to Splash as its first match.
		assertEquals(Splash.class.getName(), found.get(0).activityInfo.name);

		// The loader is held back until the loading music has started.
		final List<Runnable> loaders = new ArrayList<Runnable>();
		// Queued rather than run, so the music state can be checked before any loading.
		ShadowPausedAsyncTask.overrideExecutor(loaders::add);
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		ShadowMediaPlayer music = shadowOf(players.get(0));
		// Polls up to 500 × 10 ms, as the music may reach STARTED only after setup returns.
		for (int i = 0; i < 500 && music.getState() != State.STARTED; i++) {
			Thread.sleep(10);
		}
		assertEquals(State.STARTED, music.getState());
		// Exactly one task queued; it runs here on the test thread, and the idle then delivers its
		// main-thread results.
		assertEquals(1, loaders.size());
		loaders.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull("home screen not opened", next);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		TextView title = (TextView) splash.findViewById(R.id.splash_view);
		assertEquals("加载中...(GO)", title.getText().toString());
		// The loading music ends with the loading.
		assertEquals(State.STOPPED, music.getState());

		MyApplication app = (MyApplication) splash.getApplication();
		assertEquals(89, app.getSoundIds().size());
		// The very pool Splash created, not a copy.
		assertSame(splash.soundPool, app.getSoundPool());

		// Built from the Intent Splash started, so the home screen opens as it would after
		// loading.
		GuideActivity home = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		assertTrue(home.findViewById(R.id.root_layout).isShown());
		System.out.println("Splash loaded " + app.getSoundIds().size() + " sounds (last label "
				+ title.getText() + "), then " + home.getClass().getSimpleName() + " showed.");
	}
}
