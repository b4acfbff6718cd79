/*
 * Stores per-user game stats in one SQLite table, User, created on first open, with every column
 * text except the autoincrement id. Lookups fetch every row and compare column 1, user_id, against
 * the uid in Java, so with duplicate user_ids the last match wins. The setters overwrite one
 * column by user_id under the shared dbLock and close the database afterwards; getUser and
 * updateBigWin take no lock. Stats are parsed back with Integer.valueOf, so non-numeric or null
 * text throws NumberFormatException.
 */
package com.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Comparator;
import java.util.HashMap;

public final class UserDatabase extends SQLiteOpenHelper {

	/**
	 * The set methods synchronize on this; being static and an interned literal, it is shared
	 * across all instances.
	 */
	public static String dbLock = "dblock";
	GameConfig constants = GameConfig.getInstance();

	public UserDatabase(Context context) {
		super(context, "Rummy.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		// Readers address columns by position: 1 user_id, 2 user_name, 3 user_image, 4 user_chip,
		// 5 user_played, 6 user_win, 7 simple_win, 8 auction_win, 9 user_big_won, so adding or
		// reordering columns shifts every index.
		database.execSQL("create table User" + "(id integer primary key autoincrement, "
				+ "user_id text, user_name text, user_image text, user_chip text, "
				+ "user_played text, user_win text, simple_win text, " + "auction_win text, user_big_won text)");
	}

	/**
	 * Empty, so raising the version passed to the constructor leaves the existing table and data
	 * as they are.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	/**
	 * Returns an empty map when no row matches; otherwise the keys are _id, name, image and chips
	 * plus three stat keys taken from GameConfig, with columns 7 and 8 left out.
	 */
	public final HashMap<String, String> getUser(String uid) {
		HashMap<String, String> userInfo = new HashMap<String, String>();
		String selectQuery = "SELECT  * FROM User";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(1).equals(uid)) {
					userInfo.put("_id", cursor.getString(1));
					userInfo.put("name", cursor.getString(2));
					userInfo.put("image", cursor.getString(3));
					userInfo.put("chips", cursor.getString(4));
					userInfo.put(constants.playedKey, cursor.getString(5));
					userInfo.put(constants.winKey, cursor.getString(6));
					userInfo.put(constants.bigWonKey, cursor.getString(9));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return userInfo;
	}

	/**
	 * Compares against column 9 (user_big_won) of the matching row, or 0 if none matches, and
	 * writes user_big_won only when winAmount is larger. The stored text must parse as an int.
	 */
	public final void updateBigWin(String uid, int winAmount) {
		// Runs outside dbLock, so it can interleave with the synchronized setters.
		SQLiteDatabase database = getWritableDatabase();
		final String selectQuery = "SELECT  * FROM User";
		int big_win = 0;
		final Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(1).equals(uid)) {
					big_win = Integer.valueOf(cursor.getString(9));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Example: stored 500 with winAmount 800 writes 800; winAmount 500 writes nothing and
		// leaves the database open.
		if (winAmount > big_win) {
			ContentValues values = new ContentValues();
			values.put("user_big_won", winAmount);
			database.update("User", values, "user_id=?", new String[] { uid });
			database.close();
		}
	}

	/**
	 * Replaces user_win with the decimal text of win, e.g. 1200 stored as "1200". The scan first
	 * parses the matching row's column 6, so non-numeric stored text throws before the update
	 * runs.
	 */
	public final void setUserWin(String uid, long win) {
		synchronized (dbLock) {
			SQLiteDatabase database = this.getWritableDatabase();
			String selectQuery = "SELECT  * FROM User";

			int prevWinAmount = 0;
			final Cursor cursor = database.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(1).equals(uid)) {
						prevWinAmount = Integer.valueOf(cursor.getString(6));
					}
				} while (cursor.moveToNext());
			}
			cursor.close();

			String new_win = String.valueOf(win);
			ContentValues values = new ContentValues();
			values.put("user_win", new_win);
			database.update("User", values, "user_id=?", new String[] { uid });
			database.close();
		}
	}

	/**
	 * Replaces simple_win with win as text by the same scan-then-update sequence as setUserWin,
	 * including its parse step that can throw first.
	 */
	public final void setSimpleWin(String uid, long win) {
		synchronized (dbLock) {
			SQLiteDatabase database = this.getWritableDatabase();
			final String selectQuery = "SELECT  * FROM User";

			int prevSimpleWin = 0;

			final Cursor cursor = database.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(1).equals(uid)) {
						prevSimpleWin = Integer.valueOf(cursor.getString(6));
					}
				} while (cursor.moveToNext());
			}
			cursor.close();

			String new_simple_win = String.valueOf(win);
			ContentValues values = new ContentValues();
			values.put("simple_win", new_simple_win);

			database.update("User", values, "user_id=?", new String[] { uid });
			database.close();

		}
	}

	/**
	 * Replaces auction_win with win as text, following setUserWin's sequence.
	 */
	public final void setAuctionWin(String uid, long win) {
		synchronized (dbLock) {
			SQLiteDatabase database = getWritableDatabase();
			final String selectQuery = "SELECT  * FROM User";

			int prevAuctionWin = 0;

			final Cursor cursor = database.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(1).equals(uid)) {
						prevAuctionWin = Integer.valueOf(cursor.getString(6));
					}
				} while (cursor.moveToNext());
			}
			cursor.close();

			String new_auction_win = String.valueOf(win);
			ContentValues values = new ContentValues();
			values.put("auction_win", new_auction_win);
			database.update("User", values, "user_id=?", new String[] { uid });
			database.close();
		}
	}

	public final void setPlayed(String uid, long v) {
		synchronized (dbLock) {
			SQLiteDatabase database = getWritableDatabase();
			final String selectQuery = "SELECT  * FROM User";

			int prevPlayed = 0;
			final Cursor cursor = database.rawQuery(selectQuery, null);
			// Unlike the other setters, any exception from the scan or the update is printed and
			// swallowed, so the method returns without rethrowing.
			try {
				if (cursor.moveToFirst()) {
					do {
						if (cursor.getString(1).equals(uid)) {
							prevPlayed = Integer.valueOf(cursor.getString(5));
						}
					} while (cursor.moveToNext());
				}
				cursor.close();

				String new_played = String.valueOf(v);
				ContentValues values = new ContentValues();
				values.put("user_played", new_played);
				database.update("User", values, "user_id=?", new String[] { uid });
				database.close();
				// Also closes the helper; a later getReadableDatabase or getWritableDatabase call
				// reopens it.
				this.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Orders users by chip count, highest first
	Comparator<HashMap<String, String>> chipComparator = new Comparator<HashMap<String, String>>() {

		@Override
		public final int compare(HashMap<String, String> me, HashMap<String, String> other) {
			// Reads the chips entry as getUser fills it; a missing or non-numeric value throws.
			// Example: me 300 and other 100 returns -1, so 300 sorts before 100.
			final int meChip = Integer.valueOf(me.get("chips"));
			final int otherChip = Integer.valueOf(other.get("chips"));
			if (otherChip < meChip) {
				return -1;
			} else if (otherChip > meChip) {
				return 1;
			} else
				return 0;
		}

	};
}
