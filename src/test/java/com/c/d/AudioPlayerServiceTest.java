/*
 * Drives AudioPlayerService through Robolectric's ShadowMediaPlayer. setUp registers the
 * descriptor as a playable source. Each test starts playback and waits for the player, which
 * starts on the service's own thread. It then checks the player state after each call and, with a
 * handler, the message sent on completion.
 */
package com.c.d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The audio service plays, pauses, resumes and stops, and tells a handler when done. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {
	private AudioPlayerService service;
	private final FileDescriptor fd = new FileDescriptor();

	@Before
	public void setUp() {
		// Registers media that lasts 1000 ms with no preparation delay for this descriptor;
		// without it the shadow has nothing to play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fd),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		service = Robolectric.setupService(AudioPlayerService.class);
	}

	/** The service prepares on its own thread: wait until that thread has set its listener. */
	static void awaitStart(ShadowMediaPlayer player) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about 5 s, because playFile can return before the other
		// thread has started the player.
		for (int i = 0; i < 500 && player.getOnCompletionListener() == null; i++) {
			Thread.sleep(10);
		}
		assertEquals(State.STARTED, player.getState());
	}

	@Test
	public void playPauseResumeStop() throws Exception {
		service.playFile(fd, 0, 1000);
		ShadowMediaPlayer player = shadowOf(service.player);
		awaitStart(player);
		// Pause, resume and stop act at once on the calling thread, so each state can be checked
		// right after the call.
		service.pausePlayback();
		assertEquals(State.PAUSED, player.getState());
		service.resumePlayback();
		assertEquals(State.STARTED, player.getState());
		service.stopPlayback();
		assertEquals(State.STOPPED, player.getState());
	}

	@Test
	public void playWithHandlerSendsMessageOneAtTheEnd() throws Exception {
		final List<Integer> messages = new ArrayList<Integer>();
		// The handler is bound to the main looper, so messages reach it only when the test
		// advances that looper.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		service.playFileWithHandler(fd, 0, 1000, handler);
		ShadowMediaPlayer player = shadowOf(service.player);
		awaitStart(player);
		// Advancing the main looper by 1100 ms runs past the 1000 ms length, so completion fires.
		// The service then stops the player and sends message 1 to the handler.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(State.STOPPED, player.getState());
		// Exactly one message, with what set to 1, is expected; any extra or different message
		// changes this string.
		assertEquals("[1]", messages.toString());
	}
}
