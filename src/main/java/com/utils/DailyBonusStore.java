package com.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The days on which the daily bonus was collected, kept across restarts. Each entry maps
 * GameConfig's dateKey, monthKey, yearKey and dayKey to decimal strings.
 */
public final class DailyBonusStore extends SQLiteOpenHelper {

	GameConfig constants = GameConfig.getInstance();

	public DailyBonusStore(Context context) {
		super(context, "DailyBonus.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		database.execSQL("create table DailyBonus(id integer primary key autoincrement, "
				+ "day_of_month text, month text, year text, day_of_year text)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	/**
	 * Oldest first.
	 */
	public final synchronized ArrayList<HashMap<String, String>> getHistory() {
		ArrayList<HashMap<String, String>> history = new ArrayList<HashMap<String, String>>();
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT day_of_month, month, year, day_of_year FROM DailyBonus ORDER BY id", null);
		try {
			while (cursor.moveToNext()) {
				HashMap<String, String> day = new HashMap<String, String>();
				day.put(constants.dateKey, cursor.getString(0));
				day.put(constants.monthKey, cursor.getString(1));
				day.put(constants.yearKey, cursor.getString(2));
				day.put(constants.dayKey, cursor.getString(3));
				history.add(day);
			}
		} finally {
			cursor.close();
		}
		return history;
	}

	/**
	 * Called from a background thread; synchronized with getHistory.
	 */
	public final synchronized void save(HashMap<String, String> day) {
		ContentValues values = new ContentValues();
		values.put("day_of_month", day.get(constants.dateKey));
		values.put("month", day.get(constants.monthKey));
		values.put("year", day.get(constants.yearKey));
		values.put("day_of_year", day.get(constants.dayKey));
		getWritableDatabase().insertOrThrow("DailyBonus", null, values);
	}
}
