/*
 * Opens the level database and runs write statements, each through a new SqlExecutor that closes
 * its own helper afterwards.
 */
package com.c.a;

import android.content.Context;

public class DatabaseManager {
	private Context context;

	public DatabaseManager(Context context) {
		this.context = context;
	}

	/**
	 * Opening writable and closing at once makes SQLiteOpenHelper create the table now rather than
	 * on the first query.
	 */
	public void openDatabase() {
		new LevelDatabaseHelper(context).getWritableDatabase().close();
	}

	public boolean execSql(String query, Object[] params) {
		return new SqlExecutor(context).executeSql(query, params);
	}

	/**
	 * Behaves exactly like execSql: true when the statement runs, false when it throws.
	 */
	public boolean runSql(String query, Object[] params) {
		return new SqlExecutor(context).executeSql(query, params);
	}
}
