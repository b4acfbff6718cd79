/*
 * Stores the collected days as one growing preference string. save appends one entry and
 * getHistory splits the whole string back into maps. Both methods lock the same instance, so an
 * append never overlaps a read through that instance.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The days on which the daily bonus was collected, kept across restarts in the preferences as
 * "date,month,year,day;" entries. Each history entry maps GameConfig's dateKey, monthKey, yearKey
 * and dayKey to those decimal strings.
 */
public final class DailyBonusStore {

	GameConfig constants = GameConfig.getInstance();
	SharedPreferences prefs;

	public DailyBonusStore(Context context) {
		prefs = context.getSharedPreferences("DailyBonusHistory", Context.MODE_PRIVATE);
	}

	/**
	 * Oldest first.
	 */
	public final synchronized ArrayList<HashMap<String, String>> getHistory() {
		ArrayList<HashMap<String, String>> history = new ArrayList<HashMap<String, String>>();
		// An absent history reads as the empty string, and the trailing ';' leaves an empty last
		// piece; both are skipped. Every other piece needs four comma-separated fields, or the
		// indexing below throws.
		for (String entry : prefs.getString("history", "").split(";")) {
			if (entry.length() == 0)
				continue;
			String[] values = entry.split(",");
			HashMap<String, String> day = new HashMap<String, String>();
			day.put(constants.dateKey, values[0]);
			day.put(constants.monthKey, values[1]);
			day.put(constants.yearKey, values[2]);
			day.put(constants.dayKey, values[3]);
			history.add(day);
		}
		return history;
	}

	/**
	 * Called from a background thread; synchronized with getHistory.
	 */
	public final synchronized void save(HashMap<String, String> day) {
		String entry = day.get(constants.dateKey) + "," + day.get(constants.monthKey) + ","
				+ day.get(constants.yearKey) + "," + day.get(constants.dayKey) + ";";
		// Rewrites the whole string with the new entry appended; commit writes before returning.
		prefs.edit().putString("history", prefs.getString("history", "") + entry).commit();
	}
}
