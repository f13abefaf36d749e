/*
 * Covers the main screen's five tabs, its title bar and back key, the category tab's list and
 * detail levels, the exit dialog, the application's list of open screens and the volume keys.
 * Every action idles the main looper, so fragment transactions and posted work finish before any
 * view is read. A tab counts as shown only when the title, the single visible page child with its
 * fragment, and exactly one selected tab all agree.
 */
package com.telsanix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltavo.babylearn.R;
import com.telsanix.fragment.CategoryFragment;
import com.telsanix.fragment.FavoritesFragment;
import com.telsanix.fragment.HomeFragment;
import com.telsanix.fragment.MoreFragment;
import com.telsanix.fragment.SearchFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		// pageLevel is static and would carry over from another test, so it is reset before the
		// screen is built.
		CategoryFragment.pageLevel = 0;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.main_title)).getText().toString();
	}

	/** The fragment last added to the page: the tab's own, the only page view that shows. */
	private Fragment shown() {
		ViewGroup page = (ViewGroup) activity.findViewById(R.id.main_viewpage);
		// Several page views may sit in the container; exactly one may be visible.
		int visible = 0;
		for (int i = 0; i < page.getChildCount(); i++) {
			visible += page.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, visible);
		Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_viewpage);
		assertTrue(fragment.isVisible());
		return fragment;
	}

	private void assertTab(String title, Class<?> fragment, int tab, int icon) {
		assertEquals(title, title());
		assertEquals(fragment, shown().getClass());
		// The tab and its icon must both be selected, and the count below must find only one of
		// the five tabs selected.
		assertTrue(activity.findViewById(tab).isSelected() && activity.findViewById(icon).isSelected());
		int[] tabs = {R.id.firstpage, R.id.fenlei, R.id.wode, R.id.souling, R.id.more};
		int selected = 0;
		for (int id : tabs) {
			selected += activity.findViewById(id).isSelected() ? 1 : 0;
		}
		assertEquals(1, selected);
	}

	@Test
	public void eachTabShowsItsTitleAndPage() {
		assertTab("首页", HomeFragment.class, R.id.firstpage, R.id.shou_ye);
		tap(R.id.fenlei_relative);
		assertTab("分类", CategoryFragment.class, R.id.fenlei, R.id.fen_lei_de);
		tap(R.id.wode_relative);
		assertTab("我的收藏", FavoritesFragment.class, R.id.wode, R.id.wo_de_de);
		tap(R.id.souling_relative);
		assertTab("儿歌搜索", SearchFragment.class, R.id.souling, R.id.sou_ge_de);
		tap(R.id.wode_relative);
		tap(R.id.more_relative);
		assertTab("更多", MoreFragment.class, R.id.more, R.id.geng_duo_de);
		// The menu button is hidden on the More tab.
		assertEquals(View.GONE, activity.findViewById(R.id.menu).getVisibility());

		// Back on the home tab: its page, added first, shows again.
		tap(R.id.firstpage_relative);
		assertEquals("首页", title());
		// Read from child 0 rather than through shown(), because home's fragment is no longer the
		// last one added.
		assertEquals(View.VISIBLE, ((ViewGroup) activity.findViewById(R.id.main_viewpage)).getChildAt(0).getVisibility());
		assertTrue(activity.findViewById(R.id.shou_ye).isSelected());
	}

	@Test
	public void favouritesMenuRowClosesThePopup() {
		tap(R.id.wode_relative);
		// On the favourites tab the menu opens a popup, and its second row closes it.
		tap(R.id.menu);
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.popupview_liner2).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void backFromCategoryDetailReturnsToTheList() {
		tap(R.id.fenlei_relative);
		CategoryFragment category = (CategoryFragment) shown();
		View back = activity.findViewById(R.id.title_bak);
		// The title's back button is hidden while the category list is at its top level.
		assertEquals(View.GONE, back.getVisibility());

		shadowOf((ListView) category.getView().findViewById(R.id.category_list)).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		// A row click opens the detail, level 1, and shows the back button.
		assertEquals(1, CategoryFragment.pageLevel);
		assertEquals(View.VISIBLE, category.detailView.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());

		pressBack();
		assertEquals(0, CategoryFragment.pageLevel);
		assertEquals(View.GONE, back.getVisibility());
		assertEquals(View.GONE, category.detailView.getVisibility());
		CategoryFragment list = (CategoryFragment) shown();
		// Back rebuilds the tab: the fragment now shown is a new CategoryFragment, with its list
		// visible and no exit dialog.
		assertNotSame(category, list);
		assertEquals(View.VISIBLE, list.getView().findViewById(R.id.category_list).getVisibility());
		assertEquals("分类", title());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		// From a chosen row on to More, back asks to exit.
		shadowOf((ListView) list.getView().findViewById(R.id.category_list)).performItemClick(0);
		tap(R.id.more_relative);
		pressBack();
		// Though a category row was chosen, back on the More tab brings up the exit dialog instead
		// of stepping the category back.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void exitDialogYesFinishesTheRegisteredScreens() {
		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button leaves the screen running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		pressBack();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aDestroyedScreenIsNoLongerHeldForTheExit() throws Exception {
		// Reads the application's private list by reflection. The list is held live, so the later
		// destroy shows in it.
		Field registered = MyApplication.class.getDeclaredField("activities");
		registered.setAccessible(true);
		List held = (List) registered.get(activity.getApplication());
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
		// Both screens are registered, in the order they were created.
		assertEquals(Arrays.asList(activity, second.get()), held);
		second.pause().stop().destroy();
		assertEquals(Arrays.asList(activity), held);
	}

	@Test
	public void volumeKeysStepTheMusicVolume() {
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Each volume key moves the music stream by one step: 5, then 6, then 4 after two downs.
		// No exit dialog appears.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
