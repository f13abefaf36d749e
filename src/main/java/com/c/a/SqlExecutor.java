package com.c.a;

import android.content.Context;

/**
 * Builds a new helper per instance and closes it after each statement; callers create one for each
 * statement.
 */
public class SqlExecutor {
	private LevelDatabaseHelper helper;

	public SqlExecutor(Context context) {
		helper = new LevelDatabaseHelper(context);
	}
	
	/**
	 * Returns false instead of throwing, so callers learn only that the statement failed.
	 */
	public boolean executeSql(String sql, Object[] params) {
		boolean ret;
		try {
			helper.getWritableDatabase().execSQL(sql, params);
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		} finally {
			helper.close();
		}

		return ret;
	}
}
