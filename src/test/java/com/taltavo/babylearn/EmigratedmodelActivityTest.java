/*
 * Opens the level mode screen the way a user does: GuideActivity's button fires an intent, and
 * that intent starts the screen. The tests check that the 22 seeded levels are paged eight per
 * grid and that the seek bar and pager stay in step. They also check that the music follows the
 * screen's lifecycle and that passing levels unlocks only the next one. Finally, each menu entry
 * must close its popup and open its screen.
 */
package com.taltavo.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;

/** The level mode screen and its level grid. */
@RunWith(RobolectricTestRunner.class)
public class EmigratedmodelActivityTest {
	/**
	 * Every MediaPlayer created during a test, in creation order; the test treats entry 0 as the
	 * background music.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	private ActivityController<EmigratedmodelActivity> controller;
	private EmigratedmodelActivity activity;
	private MyApplication app;

	@Before
	public void setUp() throws Exception {
		TestSounds.knowTheMusicOnlyAtItsPlace((MyApplication) RuntimeEnvironment.getApplication());
		// Registered before any screen is built, so the first player the screens create is caught.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.emigrated_mode_button).performClick();
		// Reusing the started intent carries along whatever extras GuideActivity puts in it.
		Intent intent = shadowOf(guide).getNextStartedActivity();
		controller = Robolectric.buildActivity(EmigratedmodelActivity.class, intent).setup();
		activity = controller.get();
		app = (MyApplication) activity.getApplication();
		// Setup needs at least one player to exist. It then waits up to 500 × 10 ms, about 5 s,
		// for the first player's completion listener, the same signal awaitStart uses.
		for (int i = 0; i < 500 && players.get(0).getOnCompletionListener() == null; i++) {
			Thread.sleep(10);
		}
	}

	private GridView grid(int page) {
		// Runs pending main-looper work first, so the pager's fragments have created their views;
		// until then getView could be null.
		shadowOf(Looper.getMainLooper()).idle();
		return (GridView) ((LevelPageFragment) activity.pages.get(page)).getView().findViewById(R.id.level_gridview);
	}

	@Test
	public void levelsAreSeededPagedAndTheMusicFollowsTheScreen() {
		// All 22 rows start with ispass set to the string "false", which is how the table stores
		// it.
		Cursor rows = new CursorQuery(activity).query("guanqia", new String[] { "name", "filepath", "ispass" },
				"ispass=?", new String[] { "false" }, null, null, null, null);
		assertEquals(22, rows.getCount());
		rows.close();
		// The application's level list holds the same 22 levels, in order, starting with the
		// twinkle level.
		assertEquals("twinkle.learning", ((ItemModel) app.getLevels().get(0)).getFilePath());
		assertEquals(22, app.getLevels().size());

		// Turning the phone keeps the screen and its pages.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals(activity, controller.get());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.emigratedmodel_viewpager);
		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.emigratedmodel_seek_bar);
		// 22 levels at 8 per page give 8 + 8 + 6, which is 3 pages. The seek bar's maximum is the
		// number of pages minus one, so 2.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, seekBar.getMax());
		// Moving the seek bar moves the pager, and paging moves the seek bar back, so the two stay
		// in step both ways.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 2, true);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(6, grid(2).getAdapter().getCount());
		pager.setCurrentItem(1);
		assertEquals(1, seekBar.getProgress());
		assertEquals(8, grid(1).getAdapter().getCount());

		ShadowMediaPlayer music = players.get(0);
		assertEquals(State.STARTED, music.getState());
		// Home opens MoreActivity and pauses the music; the pause and resume that follow start it
		// again.
		activity.findViewById(R.id.emigratedmodel_home).performClick();
		assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(State.PAUSED, music.getState());
		controller.pause().resume();
		assertEquals(State.STARTED, music.getState());
		// Back stops the music rather than pausing it, and finishes the screen.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(State.STOPPED, music.getState());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void passedLevelsUnlockTheNextOnlyAndAnUnlockedOneOpensTheGame() {
		// Marks the first two levels passed directly in the table. The pause and resume then let
		// the screen pick up the change.
		new DatabaseManager(activity).execSql("update guanqia set ispass=? where filepath in (?,?)",
				new Object[] { "true", "twinkle.learning", "xinnianhao.learning" });
		controller.pause().resume();
		GridView grid = grid(0);
		// Level 3 stays locked because level 2 is not passed, so clicking it starts nothing.
		shadowOf(grid).performItemClick(3);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Level 2, the one right after the passed levels, opens StartplayActivity and becomes the
		// application's current level.
		shadowOf(grid).performItemClick(2);
		assertEquals(StartplayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, app.getLevel());
		assertEquals("huanlesong.learning", ((ItemModel) app.getLevels().get(app.getLevel())).getFilePath());
		// Page 1, item 0 is level 8, which is still locked.
		shadowOf(grid(1)).performItemClick(0);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Destroyed and restored by the system, the screen gets its level pages back.
		activity = controller.recreate().get();
		// After recreation the pages are rebuilt. Idling lets them attach before page 0's grid,
		// the first one found by id, is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((GridView) activity.findViewById(R.id.level_gridview)).performItemClick(2);
		assertEquals(StartplayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuOpensEachScreen() {
		// These two arrays run in parallel: entry i must open screen i.
		int[] entries = { R.id.guide_modle, R.id.settings, R.id.about, R.id.main_win, R.id.xueyinmodel, R.id.jianpu_modle };
		Class<?>[] screens = { GuideActivity.class, SettingActivity.class, DeclareActivity.class, MainWindow.class,
				StudyModeActivity.class, JianPuModeActivity.class };
		for (int i = 0; i < entries.length; i++) {
			// The menu is reopened each round because every entry click closes it.
			activity.findViewById(R.id.emigratedmodel_menu).performClick();
			PopupWindow popup = shadowOf(app).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			popup.getContentView().findViewById(entries[i]).performClick();
			assertFalse(popup.isShowing());
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		// Leaving through the menu stops the music instead of pausing it.
		assertEquals(State.STOPPED, players.get(0).getState());
	}
}
