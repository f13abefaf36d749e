/*
 * Runs DatabaseManager and CursorQuery against the Robolectric application context. Opening the
 * database creates the guanqia table empty, and bound values are written exactly as given. A
 * statement on a missing table makes execSql answer false and query answer null.
 */
package com.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level store. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Columns are read back by index, so cursor column 0 is name and column 2 is ispass.
	 */
	private static final String[] COLUMNS = { "name", "filepath", "ispass" };

	@Test
	public void tableIsMadeOnFirstOpenAndStatementsRunWithTheirValues() {
		DatabaseManager manager = new DatabaseManager(context);
		manager.openDatabase();
		CursorQuery query = new CursorQuery(context);
		Cursor cursor = query.query("guanqia", COLUMNS, null, null, null, null, null, null);
		assertEquals(0, cursor.getCount());
		cursor.close();

		// The quote in a'b needs no escaping because the value is bound, and reading it back
		// unchanged shows this.
		assertTrue(manager.execSql("insert into guanqia(name,filepath,ispass) values(?,?,?)",
				new Object[] { "a'b", "a.learning", "false" }));
		assertTrue(manager.runSql("update guanqia set ispass=? where name=?", new Object[] { "true", "a'b" }));
		// Selecting by filepath with limit "1" returns the one row, which runSql has already
		// updated.
		cursor = query.query("guanqia", COLUMNS, "filepath=?", new String[] { "a.learning" }, null, null, null, "1");
		assertTrue(cursor.moveToFirst());
		assertEquals("a'b", cursor.getString(0));
		assertEquals("true", cursor.getString(2));
		cursor.close();
	}

	@Test
	public void aFailingStatementAnswersFalseOrNull() {
		assertFalse(new DatabaseManager(context).execSql("insert into nosuch(name) values(?)", new Object[] { "x" }));
		assertNull(new CursorQuery(context).query("nosuch", COLUMNS, null, null, null, null, null, null));
	}
}
