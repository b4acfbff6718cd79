/*
 * Collects shared string keys and two int codes as public static fields so callers use one
 * spelling for each name. None are final, so an assignment anywhere changes the value every later
 * reader sees.
 */
package com.utils;

public final class ParamKeys {
	public static String PLAYED_KEY = "user_played";
	public static String WON_KEY = "user_won";
	public static String SIMPLE_WON_KEY = "simple_won";
	public static String AUCTION_WON_KEY = "auction_won";
	public static String BIG_WIN_KEY = "user_big_win";
	public static String IS_WE_WIN_KEY = "is_we_win";
	public static String INFO_KEY = "user_info";

	public static String PLAYER1_KEY = "user1";
	public static String PLAYER2_KEY = "user2";

	public static int CODE_ONE = 2316;
	public static int CODE_TWO = 6018;

	public static String DATA_KEY = "data";
	public static String MSG_KEY = "msg";
	public static String USERNAME_KEY = "un";
	public static String UID_KEY = "uid";
	public static String ID_KEY = "_id";
	public static String TYPE_KEY = "m";
	public static String CHIPS_KEY = "Chips";
	/**
	 * Lookups match the exact string, so peers must use the value as spelled here, not the field
	 * name.
	 */
	public static String HIGHEST_CHIP_KEY = "HighsetChip";
	public static String CAP_KEY = "cap";
	public static String BET_VALUE_KEY = "bv";
	public static String CN_KEY = "cn";
	public static String MIN_CHIPS_KEY = "minc";
	public static String MIN_BET_KEY = "minbv";
	public static String MAX_BET_KEY = "maxbv";
	public static String SE_KEY = "se";
	public static String TO_KEY = "to";
	public static String IS_FIRST_TIME_KEY = "isFirstTime";
	public static String RATE_LEVEL_KEY = "rateLevel";
	public static String FLAGS_KEY = "flags";
	public static String TC_KEY = "tc";
	public static String POINTS_KEY = "points";
	public static String IFEATURE_KEY = "_ifeature";
	/**
	 * These three values equal UserDatabase's user_id, user_name and user_image column names, as
	 * PLAYED_KEY equals user_played.
	 */
	public static String USER_ID_KEY = "user_id";
	public static String USER_NAME_KEY = "user_name";
	public static String USER_IMAGE_KEY = "user_image";
	public static String USER_CHIPS_KEY = "user_chips";

}
