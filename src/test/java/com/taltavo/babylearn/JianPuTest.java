/*
 * Drives the numbered-notation screen through Robolectric against a local chapter server that
 * serves PNG pages from a temporary folder. setUp writes two chapter folders, starts the server
 * and stores its list URL in the "jianpu" preferences before any screen is built, so every screen
 * under test fetches from it; tearDown stops it. The touch tests send synthetic events to the two
 * note strips and read the played sound ids from the shadow SoundPool. The list tests alternate
 * real sleeps with main-looper idling, because the fetch runs on a background thread and posts its
 * results back to the main thread.
 */
package com.taltavo.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import chapterserver.ChapterServer;

import com.c.c.ChapterModel;
import com.common.util.ChapterParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The numbered-notation screen opened from home, its two note strips, and the
 * chapter list fetched from the replacement chapter server (stubs/chapterserver) on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class JianPuTest {
	/**
	 * Fresh per test and deleted afterwards; its root is what the server serves, one subfolder per
	 * chapter.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ChapterServer server;
	private String listUrl;
	private MyApplication app;
	private ShadowSoundPool pool;

	@Before
	public void setUp() throws Exception {
		// Two chapters; each page's width tells which image it is.
		page(folder.newFolder("one"), "p1.png", 2);
		page(new File(folder.getRoot(), "one"), "p2.png", 3);
		page(folder.newFolder("two"), "a.png", 4);
		page(new File(folder.getRoot(), "two"), "b.png", 5);
		// Port 0 is passed; the URL below is built from getPort(), so it always matches the port
		// the server reports.
		server = new ChapterServer(folder.getRoot(), 0);
		listUrl = "http://127.0.0.1:" + server.getPort() + ChapterServer.LIST_PATH;
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// Must be committed before any screen is built, since the screens read this key when they
		// start.
		app.getSharedPreferences("jianpu", 0).edit().putString("imageUrl", listUrl).commit();
		// Installs test sounds into the application and returns the shadow pool that later asserts
		// query.
		pool = TestSounds.install(app);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Writes a black square PNG; the side length doubles as the page's identity, read back by
	 * pageWidth.
	 */
	private static void page(File dir, String name, int size) throws Exception {
		ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
	}

	/**
	 * The sleep gives the background fetch real time to progress; the idle then runs whatever it
	 * posted. Callers cap it at 300 rounds, roughly three seconds of sleeping.
	 */
	private static void pump() throws InterruptedException {
		Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/**
	 * Goes through the home button so the screen is built from the exact Intent the home screen
	 * starts.
	 */
	private ActivityController<JianPuModeActivity> openFromHome() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.jianpu_mode_button).performClick();
		return Robolectric.buildActivity(JianPuModeActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
	}

	private static MotionEvent touch(int action, float x) {
		return touch(action, x, 30);
	}

	/**
	 * Same down and event time, no meta state; the one-argument form uses y = 30, on the notes.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/** A press below the notes, then a slide onto the note last released: it sounds once. */
	private void slideOntoTheLastNote(View strip, float x, int sound) {
		// y = 5000 lies below the strip's notes, so the down presses nothing.
		strip.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, 5000));
		// Two identical moves: only the first (i == 0) may sound, the second must be silent while
		// the note stays held.
		for (int i = 0; i < 2; i++) {
			pool.clearPlayed();
			strip.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x));
			assertEquals(i == 0, pool.wasResourcePlayed(sound));
		}
		strip.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x));
	}

	/**
	 * Returns 0 while the page's image has not arrived, which keeps the polling loops below
	 * waiting.
	 */
	private static int pageWidth(ViewPager pager, int i) {
		ImageView image = (ImageView) pager.getChildAt(i);
		return image.getDrawable() == null ? 0 : ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void bothStripsPlayAsThePianoDoes() {
		JianPuModeActivity jianpu = openFromHome().get();
		((SeekBar) jianpu.findViewById(R.id.seekBar)).setProgress(0);
		View top = jianpu.findViewById(R.id.staffScrollView);
		// With the seek bar at 0, x = 30 hits the first note (sound 1) and x = 90 the second
		// (sound 2).
		top.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 30));
		assertTrue(pool.wasResourcePlayed(1));
		top.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 90));
		assertTrue(pool.wasResourcePlayed(2));
		top.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 90));
		slideOntoTheLastNote(top, 90, 2);
		// A second finger sounds its own note, not again the one the first finger holds.
		top.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 30));
		pool.clearPlayed();
		// The action code carries pointer index 1 in its index bits; pointer 0 stays at 30 and
		// pointer 1 lands at 90.
		top.dispatchTouchEvent(MainWindowTest.event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 90));
		assertTrue(pool.wasResourcePlayed(2));
		assertFalse(pool.wasResourcePlayed(1));
		top.dispatchTouchEvent(MainWindowTest.event(MotionEvent.ACTION_POINTER_UP, 30, 90));
		View sharp = jianpu.findViewById(R.id.bottomNoteView01);
		View bottom = jianpu.findViewById(R.id.bottomStaffScrollView);
		// Five pixels inside the left edge of bottomNoteView01, which sounds id 54.
		bottom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, sharp.getLeft() + 5));
		assertTrue(pool.wasResourcePlayed(54));
		bottom.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, sharp.getLeft() + 5));
		slideOntoTheLastNote(bottom, sharp.getLeft() + 5, 54);
		// Both strips must keep the same width so that one scroll position suits both.
		assertEquals(jianpu.findViewById(R.id.staffTopView).getWidth(), jianpu.findViewById(R.id.staffBottomView).getWidth());
		// Past the start the strips stay there; the step arrow then moves both one note on.
		jianpu.findViewById(R.id.rightArrow).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
		// From 0, rightArrow has nowhere to go back to and stays at 0; zoomButton then adds one,
		// giving 1. Had rightArrow gone below 0, the result would not be 1.
		jianpu.findViewById(R.id.zoomButton).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
		assertEquals(1, ((SeekBar) jianpu.findViewById(R.id.seekBar)).getProgress());
		// Past the end they stay at the end; the back arrow then moves them to the note before it.
		((SeekBar) jianpu.findViewById(R.id.seekBar)).setProgress(51);
		// Starting at 51, zoomOutButton would pass the end and stays at 51; leftArrow then gives
		// 50.
		jianpu.findViewById(R.id.zoomOutButton).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
		jianpu.findViewById(R.id.leftArrow).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
		assertEquals(50, ((SeekBar) jianpu.findViewById(R.id.seekBar)).getProgress());
	}

	@Test
	public void chosenChapterPagesShowInThePager() throws Exception {
		ActivityController<JianPuModeActivity> mode = openFromHome();
		JianPuModeActivity jianpu = mode.get();
		jianpu.findViewById(R.id.indexButton).performClick();
		Intent next = shadowOf(jianpu).getNextStartedActivity();
		// Pausing here mirrors the platform, which pauses the notation screen while the list sits
		// on top, so the later resume is a real one.
		mode.pause();
		JianPuListActivity list = Robolectric.buildActivity(JianPuListActivity.class, next).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list);
		// Polls until the fetched chapters fill the adapter, at most 300 pumps.
		for (int i = 0; i < 300 && rows.getCount() < 2; i++) {
			pump();
		}
		// Without populateItems the ListView has no child views, and getChildAt would return null.
		shadowOf(rows).populateItems();
		assertEquals(2, rows.getChildCount());
		// Row labels come from folder names, so row 0 is "one" and row 1 is "two".
		assertEquals("one", ((TextView) rows.getChildAt(0).findViewById(R.id.chapter_content)).getText().toString());
		// Choosing "two" must close the list so the notation screen comes back.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertTrue(list.isFinishing());

		mode.resume();
		ViewPager pager = (ViewPager) jianpu.findViewById(R.id.pager);
		// Waits until both pages exist and both bitmaps have loaded, since images arrive after the
		// adapter is set.
		for (int i = 0; i < 300 && (pager.getChildCount() < 2 || pageWidth(pager, 0) == 0 || pageWidth(pager, 1) == 0); i++) {
			pump();
		}
		assertEquals(2, pager.getAdapter().getCount());
		// Widths 4 and 5 are a.png and b.png, so the pager shows chapter "two", not "one" (2 and
		// 3).
		assertEquals(4, pageWidth(pager, 0));
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(5, pageWidth(pager, 1));
	}

	@Test
	public void failedFetchLeavesTheList() throws Exception {
		// Built without an Intent; it still finds the server through the URL stored in setUp.
		JianPuListActivity list = Robolectric.buildActivity(JianPuListActivity.class).setup().get();
		for (int i = 0; i < 300 && list.adapter.getCount() < 2; i++) {
			pump();
		}
		// The list object currently held; each failed fetch below must leave this very instance in
		// place.
		List before = list.items;
		// Two failures in turn: first a path the server does not serve, then the real URL after
		// the server is stopped (null marks that round).
		for (String url : new String[] { listUrl.replace("image.php", "missing.php"), null }) {
			if (url == null) {
				server.stop();
				url = listUrl;
			}
			// A new task per round, as an AsyncTask executes only once.
			LoadJianPuTask task = new LoadJianPuTask(list);
			task.execute(url);
			for (int i = 0; i < 300 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
				pump();
			}
			assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
			// assertSame, not assertEquals: a failed fetch must not replace the list, even with an
			// equal one.
			assertSame(before, list.items);
			assertEquals(2, list.adapter.getCount());
		}
	}

	@Test
	public void parserReadsOneChapterPerLine() {
		// Tabs split name from URLs and lines end with \r\n or \n; a trailing tab adds no empty
		// URL.
		List<ChapterModel> chapters = ChapterParser.parse(
				"First\thttp://h/1/a.png\thttp://h/1/b.png\t\r\n\r\n\thttp://h/x.png\nEmpty\n");
		// The blank line and the line with an empty name before its tab yield no chapter, leaving
		// two.
		assertEquals(2, chapters.size());
		assertEquals("First", chapters.get(0).getName());
		assertEquals(Arrays.asList("http://h/1/a.png", "http://h/1/b.png"), chapters.get(0).getImageUrls());
		// The page count is a String, the number of URLs read for that chapter.
		assertEquals("2", chapters.get(0).getPageCount());
		assertEquals("Empty", chapters.get(1).getName());
		// A name alone still makes a chapter, with count "0".
		assertEquals("0", chapters.get(1).getPageCount());
	}
}
