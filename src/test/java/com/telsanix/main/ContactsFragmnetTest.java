/*
 * Checks the screen that sets a song path as a contact's ringtone. One provider class is
 * registered for the contacts authority and for "icc", so the list shows phone and SIM rows.
 * Saving writes the path to the chosen phone contact, and the provider records the update for the
 * assertions. The toasts show how a save with no phone contact chosen, and a cancel, are handled.
 */
package com.telsanix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.widget.ListView;

import com.taltavo.babylearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmnetTest {
	/** The phone's contacts provider and the SIM's: two phone rows (one without a number), one SIM row. */
	public static class Provider extends ContentProvider {
		/**
		 * Static because Robolectric makes the provider instance itself; the tests read the last
		 * update from here.
		 */
		static Uri updated;
		static ContentValues values;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Columns come from the caller's projection, and each row gives four values, so the
			// query must ask for four columns or addRow throws.
			MatrixCursor c = new MatrixCursor(projection);
			if ("icc".equals(uri.getAuthority())) {
				// A SIM row carries null in its last two columns.
				c.addRow(new Object[] {"Sim", "555", null, null});
			} else {
				c.addRow(new Object[] {"Ann", "123", 0, 7});
				// An empty number: the list drops this row, so it shows only Ann and Sim. The last
				// value, 7 for Ann, is the id her saved update addresses.
				c.addRow(new Object[] {"NoNumber", "", 0, 8});
			}
			return c;
		}

		@Override
		public int update(Uri uri, ContentValues v, String selection, String[] args) {
			updated = uri;
			values = v;
			return 1;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
	}

	private ContactsFragmnet activity;
	private ListView list;

	@Before
	public void setUp() {
		// Cleared before each test, so a null means no save reached the provider.
		Provider.updated = null;
		Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(Provider.class, "icc");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsFragmnet.class)
				.putExtra("path", "/sdcard/song.mp3");
		activity = Robolectric.buildActivity(ContactsFragmnet.class, intent).setup().get();
		// Lets the loading of contacts finish before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) activity.findViewById(R.id.con_listview);
	}

	@Test
	public void chosenPhoneContactGetsThePathAsRingtone() {
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Ann", list.getAdapter().getItem(0));
		assertEquals("Sim", list.getAdapter().getItem(1));

		shadowOf(list).performItemClick(0);
		// Ann was chosen, so the update goes to the contact URI ending in 7, and the path is
		// stored as a file URI.
		activity.findViewById(R.id.con_save).performClick();
		assertEquals(ContentUris.withAppendedId(Contacts.CONTENT_URI, 7), Provider.updated);
		assertEquals("file:///sdcard/song.mp3", Provider.values.getAsString(Contacts.CUSTOM_RINGTONE));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void savingWithNoPhoneContactChosenAsksForOne() {
		activity.findViewById(R.id.con_save).performClick();
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

		// A SIM row has no contact to set.
		shadowOf(list).performItemClick(0);
		// The later choice replaces Ann, so only a SIM row is chosen.
		shadowOf(list).performItemClick(1);
		// Reset so the check below can only see a toast from this save.
		ShadowToast.reset();
		activity.findViewById(R.id.con_save).performClick();
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
		assertNull(Provider.updated);
		assertFalse(activity.isFinishing());

		// Cancel shows its own toast and closes the screen.
		activity.findViewById(R.id.con_cancel).performClick();
		assertEquals("取消设置", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
