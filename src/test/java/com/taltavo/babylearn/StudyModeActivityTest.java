/*
 * Drives the study screen under Robolectric. Each test builds activities, advances the paused main
 * looper in fixed slices so the song's timed notes and token animations run, and taps the keyboard
 * at pixel positions worked out from the progress bar's step. The sound pool installed in setUp
 * records every key that sounds, and the latest popup is read back for its result, song name and
 * score. The helpers are used in one order: open or show a screen, then play or tap, then check
 * the popup.
 */
package com.taltavo.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The study game and its song list. Keys are 52 px wide, a scroll step 36 px, and
 * the songs start at step 16; the default screen is 320 px wide, so of the keys the songs use (from
 * key 16 on) only c4m and d4m are on screen in mode 2; the others score themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyModeActivityTest {
	/**
	 * The tests set the song file and mode here before building a study screen, and the first test
	 * reads the song file back after the result.
	 */
	private MyApplication app;
	/**
	 * Records what the application's pool played. By the assertions below, key k sounds as
	 * resource k + 53, so key 16 is resource 69.
	 */
	private ShadowSoundPool pool;

	@Before
	public void setUp() {
		// Frames (the falling tokens' animations) run only as the test moves the clock.
		ShadowChoreographer.setPaused(true);
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// Must run before any screen is built, so the screens find the pool and the sound ids
		// already on the application.
		pool = TestSounds.install(app);
	}

	private static Intent next(Activity from, Class<?> screen) {
		// Takes the intent the screen last started, so each call uses up that start; the class is
		// compared by its full name.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * The song is set first because the screen is built through its whole lifecycle in the same
	 * call.
	 */
	private StudyModeActivity open(String song) {
		app.setSongFile(song);
		return show(Robolectric.buildActivity(StudyModeActivity.class).setup().get());
	}

	/** Lets the first frame lay the screen out. */
	private static <T extends Activity> T show(T activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		return activity;
	}

	private static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/** A tap at x on the keyboard, which starts at the progress bar's step. */
	private static void tap(StudyModeActivity study, float x) {
		// Both events go to the scroll view at y 20, inside the keys' height. A down and an up in
		// place is a press and a release.
		View keyboard = study.findViewById(R.id.study_scroll);
		keyboard.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, 20));
		keyboard.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, 20));
	}

	/** Lets the song run for 7 s; if asked, presses each key whose name the screen asks for. */
	private static void play(StudyModeActivity study, boolean press) {
		TextView status = (TextView) study.findViewById(R.id.study_mode_current);
		ViewGroup names = (ViewGroup) study.findViewById(R.id.study_names);
		ProgressBar bar = (ProgressBar) study.findViewById(R.id.progress_bar);
		// 140 slices of 50 ms make up the 7 s. After each slice the status text names the wanted
		// note, or is empty when no note is wanted.
		for (int t = 0; t < 7000; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (!press || status.getText().length() == 0) {
				continue;
			}
			for (int i = 0; i < names.getChildCount(); i++) {
				if (((TextView) names.getChildAt(i)).getText().equals(status.getText())) {
					// Key i starts at i * 52 px on the keyboard, and + 26 aims at its middle.
					// Subtracting progress * 36 gives the screen x: at step 16, key 16 gives 832 +
					// 26 - 576 = 282, inside the 320 px screen.
					tap(study, i * 52 + 26 - bar.getProgress() * 36);
				}
			}
		}
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private PopupWindow assertResult(int result, String title, String score) {
		// Only the most recent popup is read, so this must be called after the result has shown.
		// The result argument is a string resource id that is compared by its text.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View view = popup.getContentView();
		assertEquals(app.getString(result), text(view, R.id.pop_window_title1));
		assertEquals(title, text(view, R.id.pop_window_name1));
		assertEquals(score, text(view, R.id.pop_window_score1));
		return popup;
	}

	@Test
	public void fromHomeWithNoSongTheListChoosesOneThatIsPlayedToItsResultAndShared() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.study_mode_button).performClick();
		// Built from the intent the home button started; no song has been set, so the screen
		// finishes at once and starts the song list.
		StudyModeActivity empty = Robolectric.buildActivity(StudyModeActivity.class,
				next(guide, StudyModeActivity.class)).setup().get();
		assertTrue(empty.isFinishing());
		BookSingActivity list = show(Robolectric.buildActivity(BookSingActivity.class,
				next(empty, BookSingActivity.class)).setup().get());
		ListView songs = (ListView) list.findViewById(R.id.book_listview);
		assertEquals("简单", text(songs.getChildAt(0), R.id.book_sing_first_text));
		assertEquals("生日歌", text(songs.getChildAt(3), R.id.book_sing_third_text));
		// Row 0 chooses nothing: no screen starts and the list stays open. Row 3 is the song that
		// the result later names.
		shadowOf(songs).performItemClick(0);
		assertNull(shadowOf(list).getNextStartedActivity());
		assertFalse(list.isFinishing());
		shadowOf(songs).performItemClick(3);
		assertTrue(list.isFinishing());
		StudyModeActivity study = show(Robolectric.buildActivity(StudyModeActivity.class,
				next(list, StudyModeActivity.class)).setup().get());

		play(study, true);
		// Keys 16 and 22, which the song uses, sounded during the run.
		assertTrue(pool.wasResourcePlayed(16 + 53));
		assertTrue(pool.wasResourcePlayed(22 + 53));
		PopupWindow result = assertResult(R.string.result_cool, "生日歌", "800");
		assertEquals("哇！我这么厉害！他们都还不知道咧！", text(result.getContentView(), R.id.study_result_message));
		// Once the result shows, the application's song file reads as the text "null".
		assertEquals("null", app.getSongFile());

		String[] platforms = { QQ.NAME, QZone.NAME };
		int[] rows = { R.id.popup_qq, R.id.popup_qqzone };
		// Each round opens a new share popup from the result and picks one platform row. That
		// popup closes, and the platform's recorded share carries the song name and the score.
		for (int i = 0; i < rows.length; i++) {
			result.getContentView().findViewById(R.id.pop_window_share1).performClick();
			PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			share.getContentView().findViewById(rows[i]).performClick();
			assertFalse(share.isShowing());
			assertEquals("☆生日歌☆(太棒了得分:800)", ShareSDK.getPlatform(platforms[i]).getShared().getText());
		}
		// The confirm button closes the result popup itself.
		result.getContentView().findViewById(R.id.pop_window_que_ding1).performClick();
		assertFalse(result.isShowing());
	}

	@Test
	public void theSongListsBackButtonCloses() {
		BookSingActivity list = Robolectric.buildActivity(BookSingActivity.class).setup().get();
		list.findViewById(R.id.booksing_back_button).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void missedKeysGiveTheLowerResultAndRestartPlaysTheSongAgain() {
		StudyModeActivity study = open("happybirthday2.learning");
		play(study, false);
		// Only the three off-screen notes scored: 300 is not above 80 * 8.
		PopupWindow result = assertResult(R.string.result_good, "生日歌", "300");
		result.getContentView().findViewById(R.id.study_restart).performClick();
		assertFalse(result.isShowing());
		// Lets the restart's posted work run before the score line is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("总得分    0", text(study.getWindow().getDecorView(), R.id.study_score));
		// With presses, the second run reaches 800, so restart plays the song again from its
		// start.
		play(study, true);
		assertResult(R.string.result_cool, "生日歌", "800");
	}

	@Test
	public void modeZeroPlaysTheSongItselfWithoutScoring() {
		// The mode must be set before the screen is built.
		app.setMode(0);
		StudyModeActivity study = open("happybirthday2.learning");
		ViewGroup keys = (ViewGroup) study.findViewById(R.id.study_keys);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3050));
		// The first note, g4m, is pressed and sounded on its key, then released.
		assertTrue(pool.wasResourcePlayed(19 + 53));
		// Backgrounds are checked by the drawable resource they were created from.
		assertEquals(R.drawable.key_down, shadowOf(keys.getChildAt(19).getBackground()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(R.drawable.key_up, shadowOf(keys.getChildAt(19).getBackground()).getCreatedFromResId());
		play(study, false);
		// Every key the song uses has sounded with no presses, yet the score stays 0.
		for (int key : new int[] { 16, 17, 19, 22 }) {
			assertTrue(pool.wasResourcePlayed(key + 53));
		}
		assertResult(R.string.result_good, "生日歌", "0");
	}

	@Test
	public void aRestIsSkippedButCountedAsAStep() {
		// Nine steps, the fifth a rest: eight notes, one of them on screen (c4m, twice).
		StudyModeActivity study = open("castleinthesky.learning");
		play(study, true);
		assertResult(R.string.result_cool, "天空之城", "800");
	}

	@Test
	@Config(qualifiers = "w1000dp")
	public void onAWideScreenTheKeysAtTheRightEndAreOnScreenAndWaitForThePlayer() {
		// Two pages on, the keyboard stops at its end (872 px): the song's keys (from 832 px) show.
		StudyModeActivity study = open("happybirthday2.learning");
		for (int i = 0; i < 2; i++) {
			View button = study.findViewById(R.id.study_fast_forward);
			button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
			button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
		}
		play(study, false);
		// The song's keys are now on screen, so each note waits for a press; with none, nothing
		// scores.
		assertResult(R.string.result_good, "生日歌", "0");
	}

	@Test
	public void aSlideOntoTheLastKeyPressesItOnce() {
		StudyModeActivity study = open("happybirthday2.learning");
		// The key under the left edge is found with integer division: at step 16, 576 / 52 = 11.
		int key = ((ProgressBar) study.findViewById(R.id.progress_bar)).getProgress() * 36 / 52;
		// The tap at x 1 presses and releases that key, so it becomes the key last released.
		tap(study, 1);
		View keyboard = study.findViewById(R.id.study_scroll);
		// A press below the keys, then a slide onto the key last released.
		keyboard.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 5000));
		keyboard.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 1, 20));
		keyboard.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 1, 20));
		// The tap gave one playback and the first move onto the key gave the second. The second
		// move stays on the same key and does not press again.
		assertEquals(2, pool.getResourcePlaybacks(key + 53).size());
		// No up event has come, so the key keeps its held background.
		assertEquals(R.drawable.key_white_h, shadowOf(study.keyViews[key].getBackground()).getCreatedFromResId());
	}

	@Test
	public void pagingButtonsMoveTheKeyboardByStepsAndPages() {
		StudyModeActivity study = open("happybirthday2.learning");
		ProgressBar bar = (ProgressBar) study.findViewById(R.id.progress_bar);
		int[] buttons = { R.id.study_fast_forward, R.id.study_next_page, R.id.study_prev_page, R.id.study_fast_rewind,
				R.id.study_fast_rewind, R.id.study_fast_rewind, R.id.study_fast_rewind, R.id.study_next_page };
		// Fast forward adds 7 (16 to 23), next page adds 1, prev page subtracts 1, and fast rewind
		// subtracts 7 until it stops at 0 (16, 9, 2, 0); next page then gives 1.
		int[] steps = { 23, 24, 23, 16, 9, 2, 0, 1 };
		for (int i = 0; i < buttons.length; i++) {
			View button = study.findViewById(buttons[i]);
			button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
			button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
			assertEquals(steps[i], bar.getProgress());
			// The key under the left edge is the one at steps * 36 px (keys are 52 px wide).
			pool.clearPlayed();
			tap(study, 1);
			assertTrue(pool.wasResourcePlayed(steps[i] * 36 / 52 + 53));
		}
		// Pages on past the end stay at the end: one step back is then the step before it.
		for (int i = 0; i < 9; i++) {
			int id = i < 8 ? R.id.study_fast_forward : R.id.study_prev_page;
			study.findViewById(id).dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
			study.findViewById(id).dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
		}
		// From step 1, eight jumps of 7 would reach 57, past the end. Held at the end, one step
		// back leaves 50, so the end is step 51.
		assertEquals(50, bar.getProgress());
	}
}
