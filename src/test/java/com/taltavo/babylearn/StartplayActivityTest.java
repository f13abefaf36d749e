/*
 * Plays the level game through Robolectric with the clock under test control. setUp gives the
 * application a SoundPool and the 89 ids Splash would provide, and pauses the Choreographer so
 * frames come only through idle(). startLevel0 stores two levels in memory and in the guanqia
 * table before building the game, and play() steps the clock, pressing a key whenever the game
 * waits on a new tile. Results are read from the latest PopupWindow, the database's ispass column,
 * the share text handed to ShareSDK and the sounds the pool played.
 */
package com.taltavo.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.c.a.CursorQuery;
import com.c.a.DatabaseManager;
import com.c.b.LevelPageFragment;
import com.c.c.ItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

/** The level game. */
@RunWith(RobolectricTestRunner.class)
public class StartplayActivityTest {
	/** Level 0, twinkle.learning, note by note; "null" is its rest. */
	private static final String[] TWINKLE = { "d4m", "d4m", "c5m", "c5m", "null", "d5m", "d5m", "c5m", "a4m" };

	private MyApplication app;
	private SoundPool pool;

	@Before
	public void setUp() {
		// The sounds Splash would have loaded: 53..88 are the 36 keys' own sounds.
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// Up to four streams at once.
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		HashMap<Integer, Integer> ids = new HashMap<Integer, Integer>();
		for (int i = 1; i <= 89; i++) {
			// Ids 53 to 88 map to KEY_NAMES 0 to 35; the other ids all load "a0".
			String name = i >= 53 && i <= 88 ? StartplayActivity.KEY_NAMES.get(i - 53) : "a0";
			ids.put(i, pool.load(app, app.getResources().getIdentifier(name, "raw", app.getPackageName()), 1));
		}
		app.setSoundPool(pool);
		app.setSoundIds(ids);
		// Frames (the tiles' fall) come only as the test's clock moves.
		ShadowChoreographer.setPaused(true);
	}

	/** Moves the clock in steps, so that each frame (layout, the tiles' fall) comes in its time. */
	private static void idle(long ms) {
		// Ten-millisecond steps: idle(100) is ten steps of the main looper.
		for (long t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** Level 0 as LevelPageFragment leaves it, its row seeded as EmigratedmodelActivity seeds it. */
	private StartplayActivity startLevel0(int mode) {
		List<ItemModel> items = new ArrayList<ItemModel>();
		String[][] levels = { { "小星星", "twinkle.learning" }, { "新年好", "xinnianhao.learning" } };
		for (String[] level : levels) {
			ItemModel item = new ItemModel();
			item.setTitle(level[0]);
			item.setFilePath(level[1]);
			item.setPassed("false");
			items.add(item);
			// The rows must exist before the game starts, as it reads and updates them by file
			// path.
			new DatabaseManager(app).execSql("insert into guanqia(name,filepath,ispass) values(?,?,?)",
					new Object[] { level[0], level[1], "false" });
		}
		app.setLevels(items);
		app.setLevel(0);
		app.setMode(mode);
		return Robolectric.buildActivity(StartplayActivity.class).setup().get();
	}

	/** Presses the key as a finger on the keyboard does. */
	private static void press(StartplayActivity game, String key) {
		View keyboard = game.findViewById(R.id.start_scroll_three);
		TextView keyView = game.keyViews[StartplayActivity.KEY_NAMES.indexOf(key)];
		// Key centre in keyboard coordinates: its left plus half its width, minus the keyboard's
		// scroll offset.
		float x = keyView.getLeft() + keyView.getWidth() / 2f - game.scrollOffset;
		// y = 10 lies on the keys; down then up is one tap.
		keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
	}

	/** Plays the level to its result: whenever a tile waits at the keys, keys[note] is pressed. */
	private static PopupWindow play(StartplayActivity game, String[] keys) {
		int pressed = 0;
		// 700 rounds of 10 ms, seven seconds of game time, enough for a nine-event level to reach
		// its result.
		for (int t = 0; t < 700; t++) {
			idle(10);
			// Pressing only when judgeIndex changes gives each tile at most one press.
			if (game.busy && pressed != game.judgeIndex) {
				pressed = game.judgeIndex;
				if (keys[pressed - 1] != null) {
					press(game, keys[pressed - 1]);
				}
			}
		}
		return latestPopup();
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String text(PopupWindow popup, int id) {
		return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
	}

	/**
	 * Assumes a row for the file exists; moveToFirst on an empty cursor would leave getString
	 * failing.
	 */
	private String ispass(String file) {
		Cursor c = new CursorQuery(app).query("guanqia", new String[] { "ispass" }, "filepath=?",
				new String[] { file }, null, null, null, null);
		c.moveToFirst();
		String value = c.getString(0);
		c.close();
		return value;
	}

	@Test
	public void aLevelOpenedFromTheGridIsPlayedToAPassThatUnlocksTheNext() {
		// Every media source reports a 60 000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(60000, 0);
			}
		});
		// Opened from home, then from the level grid, the same way a user reaches it.
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.emigrated_mode_button).performClick();
		ActivityController<EmigratedmodelActivity> levels = Robolectric.buildActivity(EmigratedmodelActivity.class,
				shadowOf(guide).getNextStartedActivity()).setup();
		idle(100);
		// Grid of the first page of levels.
		GridView grid = (GridView) ((LevelPageFragment) levels.get().pages.get(0)).getView().findViewById(R.id.level_gridview);
		shadowOf(grid).performItemClick(0);
		Intent start = shadowOf(levels.get()).getNextStartedActivity();
		StartplayActivity game = Robolectric.buildActivity(StartplayActivity.class, start).setup().get();

		// One note missed: 7 × 100 > 8 × 80, as the rest is not counted.
		String[] keys = TWINKLE.clone();
		// Index 8, a4m, is not pressed.
		keys[8] = null;
		PopupWindow result = play(game, keys);
		assertTrue(result.isShowing());
		assertEquals("小星星", text(result, R.id.pop_window_name));
		assertEquals("700", text(result, R.id.pop_window_score));
		assertEquals(game.getString(R.string.yiban), text(result, R.id.pop_window_title));
		// A score of 700 already passes: the row is now "true".
		assertEquals("true", ispass("twinkle.learning"));

		result.getContentView().findViewById(R.id.pop_window_share).performClick();
		latestPopup().getContentView().findViewById(R.id.popup_qq).performClick();
		// The QQ share text carries the level title and the score.
		assertEquals("☆小星星☆(呦~骚年，琴技不错啊！得分:700)", ShareSDK.getPlatform(QQ.NAME).getShared().getText());

		result.getContentView().findViewById(R.id.pop_window_que_ding).performClick();
		// Confirming after a pass finishes the game.
		assertTrue(game.isFinishing());
		// The pause and resume make the grid reread the rows, so level 1, unlocked now, opens a
		// game.
		levels.pause().resume();
		idle(100);
		shadowOf(grid).performItemClick(1);
		assertEquals(StartplayActivity.class.getName(),
				shadowOf(levels.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailShowsTheFailResultAndRestartReplaysTheRound() {
		StartplayActivity game = startLevel0(2);
		String[] wrong = new String[TWINKLE.length];
		// Every note gets f4m, so no note scores.
		Arrays.fill(wrong, "f4m");
		PopupWindow result = play(game, wrong);
		assertEquals("0", text(result, R.id.pop_window_score));
		assertEquals(game.getString(R.string.cha), text(result, R.id.pop_window_title));
		assertEquals("false", ispass("twinkle.learning"));

		result.getContentView().findViewById(R.id.pop_window_share).performClick();
		latestPopup().getContentView().findViewById(R.id.popup_qqzone).performClick();
		assertEquals("☆小星星☆(失败了...\n肿么会酱紫?!得分:0)", ShareSDK.getPlatform(QZone.NAME).getShared().getText());

		// back: to the game, where restart replays the whole round
		result.getContentView().findViewById(R.id.pop_window_que_ding).performClick();
		assertFalse(result.isShowing());
		assertFalse(game.isFinishing());
		game.findViewById(R.id.start_again).performClick();
		// One 10 ms step lets the restart redraw the score at 0.
		idle(10);
		assertEquals("总得分    0", ((TextView) game.findViewById(R.id.start_score)).getText().toString());
		result = play(game, TWINKLE);
		// All eight notes hit: 8 × 100 = 800, and the row turns "true".
		assertEquals("800", text(result, R.id.pop_window_score));
		assertEquals("true", ispass("twinkle.learning"));
	}

	@Test
	public void offScreenNotesScoreThemselvesAndNextOpensTheNextLevel() {
		StartplayActivity game = startLevel0(2);
		View nextPage = game.findViewById(R.id.start_next_page);
		// A down and an up on start_next_page scroll the keyboard one page on.
		nextPage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		nextPage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		// The keys of the song now lie left of the screen: no press is needed.
		PopupWindow result = play(game, new String[9]);
		assertEquals("800", text(result, R.id.pop_window_score));
		// d5m sounding with no press shows the game plays off-screen notes itself.
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.d5m));

		result.getContentView().findViewById(R.id.pop_window_next).performClick();
		assertFalse(result.isShowing());
		// pop_window_next starts level 1 in the same activity; its result is a new popup named
		// after it.
		PopupWindow next = play(game, new String[9]);
		assertNotSame(result, next);
		assertEquals("新年好", text(next, R.id.pop_window_name));
	}

	@Test
	public void aSlideOntoTheLastKeyPressesItOnce() {
		StartplayActivity game = startLevel0(2);
		idle(50);
		// One tap on f4m makes it the key last released.
		press(game, "f4m");
		TextView key = game.keyViews[StartplayActivity.KEY_NAMES.indexOf("f4m")];
		float x = key.getLeft() + key.getWidth() / 2f - game.scrollOffset;
		View keyboard = game.findViewById(R.id.start_scroll_three);
		// A press below the keys, then a slide onto the key last released.
		keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5000, 0));
		keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 10, 0));
		keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 10, 0));
		// Two playbacks: the tap and the first move; the second move adds none.
		assertEquals(2, shadowOf(pool).getResourcePlaybacks(R.raw.f4m).size());
		assertEquals(R.drawable.key_down, shadowOf(key.getBackground()).getCreatedFromResId());
	}

	@Test
	public void stepsBackPastTheStartStayThere() {
		StartplayActivity game = startLevel0(2);
		// With progress p, p + 2 steps back go past 0 and stay there; the final step on gives 1.
		int[] buttons = new int[game.progress + 3];
		Arrays.fill(buttons, R.id.start_prev_step);
		buttons[buttons.length - 1] = R.id.start_next_step;
		for (int id : buttons) {
			View button = game.findViewById(id);
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		}
		assertEquals(1, game.progressBar.getProgress());
	}

	@Test
	public void inMode0TheSongPlaysItselfAndItsRestIsSilent() {
		// Mode 0: the game sounds each note on its own.
		StartplayActivity game = startLevel0(0);
		idle(50);
		// The first tile, d4m, has the sharps' tile image and falls the whole channel, down to the keys.
		TextView tile = game.finalTile;
		assertEquals(2130837532, shadowOf(tile.getBackground()).getCreatedFromResId());
		View channel = (View) tile.getParent();
		Animation fall = tile.getAnimation();
		// The fall is checked directly: sized to the tile and its channel, then read at 3000 ms
		// from start 0.
		fall.initialize(tile.getWidth(), tile.getHeight(), channel.getWidth(), channel.getHeight());
		Transformation end = new Transformation();
		fall.setStartTime(0);
		fall.getTransformation(3000, end);
		float[] matrix = new float[9];
		end.getMatrix().getValues(matrix);
		assertTrue(channel.getHeight() > 0);
		// Its end translation equals the channel height to within half a pixel: the tile falls the
		// full channel.
		assertEquals(channel.getHeight(), matrix[Matrix.MTRANS_Y], 0.5f);
		PopupWindow result = play(game, TWINKLE);
		int[] sounds = { R.raw.d4m, R.raw.c5m, R.raw.d5m, R.raw.a4m };
		// The counts equal each note's count in TWINKLE, 8 in all: each note sounds once and the
		// rest never.
		int[] times = { 2, 3, 2, 1 };
		for (int i = 0; i < sounds.length; i++) {
			assertEquals(times[i], shadowOf(pool).getResourcePlaybacks(sounds[i]).size());
		}
		// Notes the game plays itself score nothing, so the result is 0 and the fail title.
		assertEquals("0", text(result, R.id.pop_window_score));
		assertEquals(game.getString(R.string.cha), text(result, R.id.pop_window_title));
	}
}
