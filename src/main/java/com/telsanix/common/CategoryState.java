/*
 * Stores one string per level in the private "category" preferences, under "level" plus the
 * number; level 1 uses "level1". Save and reset commit synchronously before they return. Get
 * answers null for a level that has no saved choice or was reset.
 */
package com.telsanix.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The category page's choice at each level, kept in the "category" preferences.
 */
public class CategoryState {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("category", Context.MODE_PRIVATE);
	}

	public static void save(int level, Context context, String choice) {
		prefs(context).edit().putString("level" + level, choice).commit();
	}

	public static String get(int level, Context context) {
		return prefs(context).getString("level" + level, null);
	}

	/** Forgets the choice of that level. */
	public static void reset(int level, Context context) {
		prefs(context).edit().remove("level" + level).commit();
	}
}
