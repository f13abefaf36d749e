/*
 * Turns the path into a file URI string and writes it as CUSTOM_RINGTONE on the contact row whose
 * URI is the contacts URI with contactId appended. The update has no selection, so only that row
 * changes. Writing it needs the contacts write permission.
 */
package com.telsanix.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;

import java.io.File;

public class RingtoneUtils {
	/** Sets the file at path as the contact's ringtone through the contacts provider. */
	public static void setContactRingtone(Context context, String path, long contactId) {
		ContentValues values = new ContentValues();
		values.put(Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(path)).toString());
		context.getContentResolver().update(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId),
				values, null, null);
	}
}
