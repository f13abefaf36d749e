/*
 * Opens the SQLite file "mydb.db" at schema version 2 and creates the single guanqia table of
 * levels the first time it is opened.
 */
package com.c.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LevelDatabaseHelper extends
		SQLiteOpenHelper {

	public LevelDatabaseHelper(Context context) {
		super(context, "mydb.db", null, 2);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table guanqia(_id integer primary key autoincrement,name varchar(64),filepath varchar(64),ispass varchar(64))");
	}

	/**
	 * Empty, so a version change keeps the existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
