/*
 * Tests the free-piano screen, reached from the home button, as a user's fingers and the
 * navigation controls use it. event() builds multi-pointer MotionEvents so one gesture can press
 * several keys; press results are read from the shadow SoundPool and from the resource each key's
 * background drawable was made from. The scroll tests move both keyboard rows through the seek bar
 * and four nav buttons and check that both rows end at the same scrollX. The last test opens every
 * destination in the top bar's popup menu in turn.
 */
package com.taltavo.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/** The free piano, opened from the home screen. Keys are 60 px wide; the rows start at key 27. */
@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {
	/**
	 * Held so one test can destroy the home screen while the piano screen lives on.
	 */
	private ActivityController<GuideActivity> home;
	private ActivityController<MainWindow> screen;
	private MainWindow window;
	private ShadowSoundPool pool;

	@Before
	public void setUp() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		pool = TestSounds.install(app);
		home = Robolectric.buildActivity(GuideActivity.class).setup();
		home.get().findViewById(R.id.main_window_button).performClick();
		Intent intent = shadowOf(home.get()).getNextStartedActivity();
		screen = Robolectric.buildActivity(MainWindow.class, intent).setup();
		window = screen.get();
	}

	/**
	 * Pointer i gets id i and x = xs[i], all at y = 50; the pointer count is xs.length.
	 */
	static MotionEvent event(int action, float... xs) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 50;
		}
		long now = SystemClock.uptimeMillis();
		// After the coordinates come meta and button state (0), x and y precision (1), then device
		// id, edge flags, source and flags, all 0.
		return MotionEvent.obtain(now, now, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * The drawable resource id a view's current background was created from, which shows whether a
	 * key is drawn pressed.
	 */
	private int background(int id) {
		return shadowOf(window.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void resumesWithTheAdWhileTheHomeScreenIsReclaimedButNotFinished() {
		// Destroys the home screen first; the piano screen must still pause and resume on its own.
		home.pause().stop().destroy();
		screen.pause().resume();
		// Exactly one child in the container after the resume; a resume that added another would
		// make it 2.
		assertEquals(1, ((ViewGroup) window.findViewById(R.id.container)).getChildCount());
	}

	@Test
	public void pressesHighlightAndPlayKeysOfBothRows() {
		View low = window.findViewById(R.id.lowScrollView);
		// Rows start at 27 × 60 = 1620 px, so x = 30 falls at 1650, zero-based key 27 (label 28,
		// sound 28).
		low.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 30));
		assertTrue(pool.wasResourcePlayed(28));
		assertEquals(R.drawable.active_key_single_bg, background(R.id.keyLabel28));
		// 1620 + 90 = 1710 is key 28, label 29; the move must also restore key 28's normal
		// background.
		low.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 90));
		assertTrue(pool.wasResourcePlayed(29));
		assertEquals(R.drawable.active_key_single_bg, background(R.id.keyLabel29));
		assertEquals(R.drawable.key_single_bg, background(R.id.keyLabel28));
		low.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 90));
		assertEquals(R.drawable.key_single_bg, background(R.id.keyLabel29));

		pool.clearPlayed();
		// Pointer down with two fingers at 150 and 270: 1770 / 60 = 29.5 and 1890 / 60 = 31.5,
		// keys 30 and 32.
		low.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 270));
		assertTrue(pool.wasResourcePlayed(30));
		assertTrue(pool.wasResourcePlayed(32));
		assertEquals(R.drawable.active_key_single_bg, background(R.id.keyLabel32));

		// Row 2, the 36 black keys: at 1620 px the 19th (x 1600..1640) is under x = 5, the 20th at 60.
		View high = window.findViewById(R.id.highScrollView);
		high.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5));
		// Row 2 sound ids begin at 53, so the 19th black key (index 18) is sound 71 and label
		// keyLabel71.
		assertTrue(pool.wasResourcePlayed(18 + 53));
		assertEquals(R.drawable.second_white_key_pressed, background(R.id.keyLabel71));
		// x = 60 is the 20th key (sound 72), and key 71 must be drawn released again.
		high.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 60));
		assertTrue(pool.wasResourcePlayed(19 + 53));
		assertEquals(R.drawable.second_white_key_default, background(R.id.keyLabel71));
		high.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 60));
		assertEquals(R.drawable.second_white_key_default, background(R.id.keyLabel72));
	}

	@Test
	public void aKeyStillHeldSoundsOnlyWhenPressedAnew() {
		View low = window.findViewById(R.id.lowScrollView);
		low.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 30));
		pool.clearPlayed();
		// A second finger sounds its own key, not again the one the first finger holds.
		low.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 150));
		assertTrue(pool.wasResourcePlayed(30));
		assertFalse(pool.wasResourcePlayed(28));
		// The first finger lifts; the other, sliding on its released key, presses it once.
		low.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP, 30, 150));
		for (int i = 0; i < 2; i++) {
			pool.clearPlayed();
			low.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 150));
			assertEquals(i == 0, pool.wasResourcePlayed(30));
			assertEquals(R.drawable.active_key_single_bg, background(R.id.keyLabel30));
		}

		// Row 2 has gaps between its keys: a press in one, then a slide onto the last key.
		View high = window.findViewById(R.id.highScrollView);
		// x = 5 presses key 71, and the up releases it, making it the last key released.
		high.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5));
		high.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5));
		// x = 30 falls in a gap between row 2's keys, so this press starts on no key.
		high.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 30));
		for (int i = 0; i < 2; i++) {
			pool.clearPlayed();
			// Back to x = 5 over key 71: the first move sounds it, the second only keeps it held.
			high.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 5));
			assertEquals(i == 0, pool.wasResourcePlayed(18 + 53));
			assertEquals(R.drawable.second_white_key_pressed, background(R.id.keyLabel71));
		}
	}

	private void assertRowsAt(int x) {
		// the smooth scroll ends with the frame drawn once its time has passed
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The 400 × 600 bitmap only gives the draw a target.
		window.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
		assertEquals(x, window.findViewById(R.id.lowScrollView).getScrollX());
		assertEquals(x, window.findViewById(R.id.highScrollView).getScrollX());
	}

	private void tap(int id, int pressedImage) {
		View v = window.findViewById(id);
		v.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5));
		assertEquals(pressedImage, background(id));
		v.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5));
	}

	@Test
	public void seekBarAndNavButtonsScrollBothRows() {
		// The screen opens with the rows at key 27, 1620 px.
		assertRowsAt(27 * 60);
		((SeekBar) window.findViewById(R.id.scrollSkBr)).setProgress(10);
		// One seek bar step is one 60 px key: progress 10 is 600 px.
		assertRowsAt(600);
		// right_nav pages forward seven keys: from 10 to 17.
		tap(R.id.right_nav, R.drawable.main_nav_fastback_pressed);
		assertRowsAt(17 * 60);
		// mid_right_nav steps one key on (17 to 18); mid_left_nav then steps one back.
		tap(R.id.mid_right_nav, R.drawable.main_nav_stepback_pressed);
		assertRowsAt(18 * 60);
		tap(R.id.mid_left_nav, R.drawable.main_nav_stepforward_pressed);
		assertRowsAt(17 * 60);
		// left_nav pages seven back, from 17 to 10.
		tap(R.id.left_nav, R.drawable.main_nav_fastforward_pressed);
		assertRowsAt(600);
		// A page back past the start stays at the start: one step on is then the second key.
		((SeekBar) window.findViewById(R.id.scrollSkBr)).setProgress(0);
		// From 0 the page back stays at 0, so the step on lands on key 1 (60 px), not on key −6.
		tap(R.id.left_nav, R.drawable.main_nav_fastforward_pressed);
		tap(R.id.mid_right_nav, R.drawable.main_nav_stepback_pressed);
		assertRowsAt(60);
		// So does a step back.
		SeekBar bar = (SeekBar) window.findViewById(R.id.scrollSkBr);
		// From 0 the step back stays at 0 too, so one step on reads 1.
		bar.setProgress(0);
		tap(R.id.mid_left_nav, R.drawable.main_nav_stepforward_pressed);
		tap(R.id.mid_right_nav, R.drawable.main_nav_stepback_pressed);
		assertEquals(1, bar.getProgress());
		// A page or a step on past the end stays at the end: one step back is the key before it.
		int[] forward = { R.id.right_nav, R.id.mid_right_nav };
		int[] pressed = { R.drawable.main_nav_fastback_pressed, R.drawable.main_nav_stepback_pressed };
		for (int i = 0; i < forward.length; i++) {
			// 51 is the last position: each forward move stays there, and one step back reads 50.
			bar.setProgress(51);
			tap(forward[i], pressed[i]);
			tap(R.id.mid_left_nav, R.drawable.main_nav_stepforward_pressed);
			assertEquals(50, bar.getProgress());
		}
	}

	@Test
	public void topBarOpensEachScreen() {
		// items[i] opens screens[i]; both arrays must keep the same order.
		int[] items = { R.id.study_mode_menu, R.id.jianpu_mode_menu, R.id.setting_menu,
				R.id.declare_menu, R.id.emigrate_menu, R.id.guide_menu };
		Class<?>[] screens = { StudyModeActivity.class, JianPuModeActivity.class, SettingActivity.class,
				DeclareActivity.class, EmigratedmodelActivity.class, GuideActivity.class };
		for (int i = 0; i < items.length; i++) {
			// The menu is a PopupWindow, reopened each round because choosing an item dismisses
			// it.
			window.findViewById(R.id.topbar_menu).performClick();
			PopupWindow menu = shadowOf(window.getApplication()).getLatestPopupWindow();
			assertTrue(menu.isShowing());
			menu.getContentView().findViewById(items[i]).performClick();
			assertFalse(menu.isShowing());
			assertEquals(screens[i].getName(),
					shadowOf(window).getNextStartedActivity().getComponent().getClassName());
		}
		window.findViewById(R.id.topbar_more).performClick();
		assertEquals(MoreActivity.class.getName(),
				shadowOf(window).getNextStartedActivity().getComponent().getClassName());
	}
}
