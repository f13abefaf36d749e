/*
 * Checks the settings screen's mode radio buttons, which set the application's mode, and the help
 * screen's text; each screen must close from its back control. Both activities are built directly
 * through Robolectric.
 */
package com.taltavo.babylearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings and declare (help) screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void modeRadioSetsTheModeAndBackCloses() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		MyApplication app = (MyApplication) setting.getApplication();
		// The second radio starts out checked.
		assertTrue(((android.widget.RadioButton) setting.findViewById(R.id.second_mode_radio)).isChecked());
		setting.findViewById(R.id.first_mode_radio).performClick();
		// The first radio sets mode 0 and the second mode 2, so the values do not follow the
		// radios' order.
		assertEquals(0, app.getMode());
		setting.findViewById(R.id.second_mode_radio).performClick();
		assertEquals(2, app.getMode());
		setting.findViewById(R.id.setting_back_layout).performClick();
		assertTrue(setting.isFinishing());
	}

	@Test
	public void helpPageShowsAndBackCloses() {
		DeclareActivity declare = Robolectric.buildActivity(DeclareActivity.class).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		declare.getWindow().getDecorView().findViewsWithText(found, declare.getString(R.string.help_2),
				View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view shows the help_2 string, and it must be visible on screen.
		assertEquals(1, found.size());
		assertTrue(found.get(0).isShown());
		assertFalse(declare.isFinishing());
		declare.findViewById(R.id.declare_back_button).performClick();
		assertTrue(declare.isFinishing());
	}
}
