/*
 * Builds GuideActivity with Robolectric and checks its buttons, the exit dialog on back, and the
 * share popup. Started screens are read one by one from the shadow's queue of started activities.
 * Popups and dialogs are taken as the latest one shown.
 */
package com.taltavo.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home screen's buttons, exit dialog and share popup. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
	private GuideActivity guide;

	@Before
	public void setUp() {
		guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
	}

	@Test
	public void eachButtonOpensItsScreenAndTheBannerIsRequested() {
		// Button i must start screen i. Each getNextStartedActivity call takes one intent off the
		// queue, so the order matters.
		int[] buttons = { R.id.declare_button, R.id.jianpu_mode_button, R.id.study_mode_button,
				R.id.main_window_button, R.id.emigrated_mode_button, R.id.more_button };
		Class<?>[] screens = { DeclareActivity.class, JianPuModeActivity.class, StudyModeActivity.class,
				MainWindow.class, EmigratedmodelActivity.class, MoreActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			assertTrue(guide.findViewById(buttons[i]).performClick());
			assertEquals(screens[i].getName(),
					shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		}
		// The ad view is already set when setup finishes, which shows the banner was requested
		// while the screen was created.
		assertNotNull(((MyApplication) guide.getApplication()).getAdView());
	}

	@Test
	public void backAsksBeforeLeavingAndConfirmReleasesThePool() {
		// A real SoundPool is handed to the application, so its release can be observed.
		SoundPool pool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
		((MyApplication) guide.getApplication()).setSoundPool(pool);
		// Back is consumed, returning true, and opens a dialog instead of finishing the screen.
		assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button only closes the dialog; idling runs the posted dismissal before the
		// checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(guide.isFinishing());
		assertFalse(isReleased(pool));

		guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button releases the application's pool and finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(isReleased(pool));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void sharePopupSharesTheFixedTextToQqOrQzoneOrCloses() {
		// Every row, exit_button included, must close the popup.
		int[] rows = { R.id.popup_qq, R.id.popup_qqzone, R.id.popup_shareclose, R.id.popup_cancel, R.id.exit_button };
		for (int row : rows) {
			// The popup is opened again each round because each row closes it.
			guide.findViewById(R.id.share_popup_button).performClick();
			PopupWindow popup = shadowOf(guide.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			popup.getContentView().findViewById(row).performClick();
			assertFalse(popup.isShowing());
		}
		// By now the QQ and QZone rows have each shared once, and both shares carry the same fixed
		// title and text.
		for (String name : new String[] { QQ.NAME, QZone.NAME }) {
			Platform.ShareParams shared = ShareSDK.getPlatform(name).getShared();
			assertEquals("小熊钢琴：欧耶，史上最棒滴音乐游戏，赶紧嗨起来。", shared.getText());
			assertEquals("小熊钢琴:", shared.getTitle());
		}
	}

	/** SoundPool.release() moves the player base to its released state. */
	private static boolean isReleased(SoundPool pool) {
		try {
			// Reads the mState field declared by android.media.PlayerBase, which SoundPool
			// extends, through reflection.
			java.lang.reflect.Field state = android.media.PlayerBase.class.getDeclaredField("mState");
			state.setAccessible(true);
			return state.getInt(pool) == 0;
		} catch (ReflectiveOperationException e) {
			// A missing or unreadable field becomes an AssertionError, so the test fails with the
			// cause attached.
			throw new AssertionError(e);
		}
	}
}
