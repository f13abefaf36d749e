/*
 * Runs read queries on the level database through one helper kept per instance, turning any thrown
 * exception into a null cursor.
 */
package com.c.a;

import android.content.Context;
import android.database.Cursor;

public class CursorQuery {
	private LevelDatabaseHelper helper;

	public CursorQuery(Context context) {
		helper = new LevelDatabaseHelper(context);
	}

	/**
	 * Arguments go straight to SQLiteDatabase.query, so callers must check the result for null and
	 * close the cursor when done.
	 */
	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit) {
		Cursor ret;

		try {
			ret = helper.getReadableDatabase().query(table, columns, selection,
					selectionArgs, groupBy, having, orderBy, limit);
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}

		return ret;
	}
}
