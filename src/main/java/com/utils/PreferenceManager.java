/*
 * Keeps the game's persistent settings, counters and flags in one private SharedPreferences file
 * and exposes them through static getters and setters, next to a few string formatters and dialog
 * helpers. As the Application subclass, its onCreate opens that file, creates the single shared
 * editor, sets up the Universal Image Loader singleton and registers activity lifecycle callbacks
 * that cancel posted notifications. The preference getters and setters all go through the static
 * prefs and editor fields, so they throw NullPointerException until onCreate has run. Each setter
 * commits at once, synchronously on the calling thread, and each getter returns a fixed default
 * for a key that was never written.
 */
package com.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.raltero.batak.DashBoard;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Extends MultiDexApplication so the platform creates one instance per process and calls its
 * onCreate before any activity starts; that instance fills the static fields the static methods
 * rely on.
 */
public class PreferenceManager extends android.support.multidex.MultiDexApplication {

    /**
     * Opened in onCreate on the file named "MindiPreference" in private mode; null before that.
     */
    static SharedPreferences prefs;
    /**
     * One editor is shared by all setters, so each commit writes every change staged on it so far.
     */
    static SharedPreferences.Editor editor;
    /**
     * Fetched once, when the class is first initialised; resolveUrl reads its baseUrl to complete
     * relative paths.
     */
    static GameConfig config = GameConfig.getInstance();

    /**
     * Lives only in memory, so it is false again whenever the process is recreated; setAppLaunched
     * writes it and isAppLaunched reads it.
     */
    private static boolean appLaunched = false;

    /**
     * The mark methods in this class only ever store true; no method here writes false back to
     * GetRestoreBtnClicked, IsRated, SetDBcollected, removeAdPurchased, removeAdPackPurchased or
     * restored.
     */
    public static void markRestoreBtnClicked(){
        editor.putBoolean("GetRestoreBtnClicked", true).commit();
    }
    /**
     * Push notifications count as enabled until setPushNoti stores false.
     */
    public static boolean isPushNotiEnabled(){
        return prefs.getBoolean("PUSH_NOTI", true);
    }
    public static long getGameLaunchCount(){
        return prefs.getLong("GameLaunchCount", 0);
    }
    public static void markRated(){
        editor.putBoolean("IsRated", true).commit();
    }
    public static boolean isRated() {
        return prefs.getBoolean("IsRated", false);
    }
    public static long getTableValueSimple(){
        return prefs.getLong("TABLEVALUESIMPLE", 0);
    }
    public static long getTableValueAuction(){
        return prefs.getLong("TABLEVALUEAUCTION", 0);
    }
    /**
     * A player with no stored balance reads 10000 chips; setChips replaces that default with the
     * real balance.
     */
    public static long getChips() {
            return prefs.getLong("CHIPS", 10000);
    }
    public static int getFirstTimeWifi() {
        return prefs.getInt("FIRST_TIME_WIFI", 0);
    }
    public static long getBiggestWin() {
        return prefs.getLong("BiggestWin", 0);
    }
    public static long getHighestChipLevel() {
        return  prefs.getLong("highestChipLevel", 0);
    }
    public static long getGameWonCount(){
        return prefs.getLong("GameWonCount", 0);
    }
    public static long getGamePlayCount(){
        return prefs.getLong("GamePlayCount", 0);
    }
    public static int getDate() {
        return prefs.getInt("DATE", 0);
    }
    public static int getDbDate() {
        return prefs.getInt("DB_DATE", 0);
    }
    public static long getLaunchTime() {
        return prefs.getLong("ldate", 0);
    }
    public static int getSmartCount() {
        return prefs.getInt("SmartCount", 0);
    }
    /**
     * Stored as an int, unlike the long CHIPS balance; clearPendingChips sets it back to 0.
     */
    public static int getPendingChips() {
        return prefs.getInt("PendingChips", 0);
    }
    public static void clearPendingChips() {
        editor.putInt("PendingChips", 0).commit();
    }
    public static boolean isPlayGamesSigned() {
        return prefs.getBoolean("playgamesign", false);
    }
    public static Boolean isFirstTime() {
        // Returns true until setFirstTime stores another value.
        return prefs.getBoolean(ParamKeys.IS_FIRST_TIME_KEY, true);
    }
    /**
     * Unlike push notifications, quest and achievement notifications default to off.
     */
    public static boolean isQuestNotiEnabled() {
        return prefs.getBoolean("QUEST_NOTI", false);
    }
    public static boolean isAchievementNotiEnabled() {
        return prefs.getBoolean("ACHIVEMENT_NOTI", false);
    }
    /**
     * Only false is written to isShowHourlyBonus in this class, so the flag reads false both
     * before and after a clear.
     */
    public static void clearHourlyBonusShown() {
        editor.putBoolean("isShowHourlyBonus", false).commit();
    }
    public static boolean isHourlyBonusShown() {
        return prefs.getBoolean("isShowHourlyBonus", false);
    }
    public static int getQuestWonGame() {
        return prefs.getInt("quest_wongame", 0);
    }
    public static int getInstallDay() {
        return prefs.getInt("INSTALL_DAY", 0);
    }
    /**
     * Rounds to at most two decimals with DecimalFormat's default half-even rounding and parses
     * the text back, e.g. 1.234567 becomes "1.23" and then 1.23; formatChipAmount calls it only on
     * its fallback paths.
     */
    private static Double formatDecimal(double number) {
        return Double.parseDouble(new DecimalFormat("###.##").format(number));
    }
    public static void setInstallDay(int val) {
        editor.putInt("INSTALL_DAY", val).commit();

    }
    public static void setGameLaunchCount(long val){
        editor.putLong("GameLaunchCount", val).commit();
    }

    /**
     * Dismisses the dialog only when doing so cannot hit a window that is gone: for an
     * Activity-backed dialog the Activity must not be finishing (or, on API 17 and later,
     * destroyed) and the dialog must be showing; every exception is printed and swallowed.
     */
    public static final void dismissDialogSafely(Dialog dialog) {

        try {
            // Unwraps one level of ContextWrapper to reach the context the dialog was built on; a
            // dialog context that is not a ContextWrapper, or a null dialog, throws here and lands
            // in the outer catch.
            final Context activityCon = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (activityCon instanceof Activity) {

                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older releases
                // test isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) activityCon).isFinishing() && !((Activity) activityCon).isDestroyed() && dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (!((Activity) activityCon).isFinishing() && dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // A dialog whose base context is not an Activity has no lifecycle to check, so it
                // is dismissed whenever it is showing.
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Boolean is unboxed by putBoolean, so passing null throws NullPointerException before
     * anything is staged.
     */
    public static void setFirstTime(Boolean val) {
        editor.putBoolean(ParamKeys.IS_FIRST_TIME_KEY, val);
        editor.commit();
    }

    public static void setUserId(String id) {
        editor.putString("ID", id).commit();
    }

    public static void setAppLaunched(boolean launched) {
        appLaunched = launched;
    }

    /*Quest */
    public static void clearQuestWonCollectedToday() {
        // The clear methods in this block set a quest's claimed-today key back to 0 and leave its
        // progress counters untouched.
        editor.putInt("quest_won_calim_today", 0).commit();
    }
    public static long getSimpleGameWonCount(){ return prefs.getLong("SimpleGameWonCount", 0); }
    public static long getAuctionGameWonCount(){
        return prefs.getLong("AuctionGameWonCount", 0);
    }
    public static int getQuestSimpleWonGame() {
        return prefs.getInt("quest_simple_wongame", 0);
    }
    public static void clearQuestSimpleCollectedToday() {
        editor.putInt("quest_simple_won_calim_today", 0).commit();
    }
    public static int getQuestAuctionWonGame() {
        return prefs.getInt("quest_auction_wongame", 0);
    }
    public static void clearQuestAuctionCollectedToday() {
        editor.putInt("quest_auction_won_calim_today", 0).commit();
    }
    public static int getQuestBidZeroGame() {
        return prefs.getInt("quest_bid_zero_game", 0);
    }
    public static void clearQuestBidZeroCollectedToday() {
        editor.putInt("quest_bid_zero_calim_today", 0).commit();
    }
    public static int getQuestBid13Game() {
        return prefs.getInt("quest_bid_13_game", 0);
    }
    public static void clearQuestBid13CollectedToday() {
        editor.putInt("quest_bid_13_calim_today", 0).commit();
    }
    public static int getQuestOfferwall() {
        return prefs.getInt("quest_offerwall", 0);
    }
    public static void clearQuestOfferCollectedToday() {
        editor.putInt("quest_offer_calim_today", 0).commit();
    }
    public static int getQuestWatchVideo() {
        return prefs.getInt("quest_watchvideo", 0);
    }
    public static void clearQuestVideoCollectedToday() {
        editor.putInt("quest_video_calim_today", 0).commit();
    }
    public static int getQuestShare() {
        return prefs.getInt("quest_share", 0);
    }
    public static void clearQuestShareCollectedToday() {
        editor.putInt("quest_share_calim_today", 0).commit();
    }
    public static void clearQuestRemoveAdsLife() {
        // Unlike the other clear methods, this one writes 1, and it uses a key ending in "_life"
        // instead of "_today".
        editor.putInt("quest_removeads_calim_life", 1).commit();
    }
    public static void setQuestRemoveAds() {
        editor.putInt("quest_RemoveAds", 1).commit();
    }
    public static void clearPlayingBonusCollectCount() {
        editor.putInt("playing_bonus_collect_count", 0).commit();
    }
    /*Quest Complete*/
    public static int getInstallYear() {
        return prefs.getInt("INSTALL_YEAR", 0);
    }

    public static void setInstallYear(int val) {
        editor.putInt("INSTALL_YEAR", val).commit();
    }
    public static void setTableValueSimple(long val) {
        editor.putLong("TABLEVALUESIMPLE", val).commit();
    }
    /**
     * Mirror of dismissDialogSafely: shows the dialog only if its Activity is not finishing (or,
     * on API 17 and later, destroyed) and the dialog is not already showing, so a second call on a
     * visible dialog does nothing.
     */
    public static final void showDialogSafely(Dialog dialog) {

        try {
            final Context cont = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (cont instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    try {
                        String res1 = "_ERROR_DIALOG c1 : " + !((Activity) cont).isFinishing();
                        String res2 = "_ERROR_DIALOG c2 : " + !((Activity) cont).isDestroyed();
                        String res3 = "_ERROR_DIALOG c2 : " + !dialog.isShowing();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Same guard as in dismissDialogSafely, with the showing test inverted so show
                    // is skipped for a dialog already on screen.
                    if (!((Activity) cont).isFinishing() && !((Activity) cont).isDestroyed() && !dialog.isShowing()) {
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (!((Activity) cont).isFinishing() && !dialog.isShowing()) {
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    // Without an Activity to check, the only guard left is not showing the dialog
                    // twice.
                    if (!dialog.isShowing())
                        dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserName(String name) {
        editor.putString("USER_NAME", name).commit();
    }

    public static void setVibrate(boolean flag) {
        editor.putBoolean("VIBRATE", flag).commit();
    }

    public static int getDbCount() {
        return prefs.getInt("DB_COUNT", 0);
    }

    public static void setDbCollectDay(int val) {
        editor.putInt("DB_COLLECT_DAY", val).commit();
    }
    public static void setTableValueAuction(long val) {
        editor.putLong("TABLEVALUEAUCTION", val).commit();
    }
    public static void setUserUniqueId(String name) {
        editor.putString("USER_UNIQUE_ID", name).commit();
    }

    public static void setSound(boolean flag) {
        editor.putBoolean("SOUND", flag).commit();
    }

    public static int getDbCollectDay() {
        return prefs.getInt("DB_COLLECT_DAY", 0);
    }

    public static void setDbCount(int val) {
        editor.putInt("DB_COUNT", val).commit();
    }

    public static void setChips(long chips) {
        editor.putLong("CHIPS", chips).commit();
    }

    public static void setUserLanguage(String lang) {
        editor.putString("USER_LANGUAGE", lang).commit();
    }

    public static void setChallenge(boolean flag) {
        editor.putBoolean("CHALLANGE", flag).commit();
    }



    public static void markNotFirstRun() {
        firstRun = false;
    }

    /**
     * Process-local flag that starts true on each process start; markNotFirstRun clears it and
     * nothing in this class sets it back to true.
     */
    private static boolean firstRun = true;

    public static void setShareChipsCollectedDate(int date) {
        editor.putInt("shareChipsCollectedDate", date).commit();
    }

    public static void setBiggestWin(long val) {
        editor.putLong("BiggestWin", val).commit();
    }
    public static void setUserPicture(String pictureUrl) {
        editor.putString("USER_PICTURE", pictureUrl).commit();
    }

    public static void setPushNoti(boolean flag) {
        editor.putBoolean("PUSH_NOTI", flag).commit();
    }

    public static void setWhatsAppShareChipsCollectedDate(int date) {
        editor.putInt("whatsAppShareChipsCollectedDate", date).commit();
    }


    public static void setHighestChipLevel(long val) {
        editor.putLong("highestChipLevel", val).commit();
    }

    public static void setDeviceId(String deviceId) {
        editor.putString("DEVICE_ID", deviceId).commit();
    }

    public static void setPlayGamesSigned(boolean val) {
        editor.putBoolean("playgamesign", val).commit();
    }

    public static boolean isAppLaunched() {
        return appLaunched;
    }

    /**
     * Called by Splash when the app is already running. The running task keeps its screens and
     * state, so nothing is reset: the splash finishes and the user is back on that task.
     */
    public static void handleRelaunch() {
    }

    /**
     * Process-local text, empty at process start.
     */
    private static String cachedText = "";


    public static String getId() {
        // An empty string means no ID has been stored yet.
        return prefs.getString("ID", "");
    }

    public static void setFirstTimeWifi(int val) {
        editor.putInt("FIRST_TIME_WIFI", val).commit();
    }

    public static void setGamePlayCount(long val){
        editor.putLong("GamePlayCount", val).commit();
    }

    public static void setLevelName(String val) {
        editor.putString("LEVEL_NAME", val).commit();
    }

    public static String getUid() {
        return prefs.getString(ParamKeys.UID_KEY, "");
    }

    public static void setLevel(int val) {
        editor.putInt("LEVEL", val).commit();
    }

    public static void setGameWonCount(long val) {
        editor.putLong("GameWonCount", val).commit();
    }

    public static void setReferenceCode(String val) {
        editor.putString("REFERENCE_CODE", val).commit();
    }

    public static String getUserName() {
        // Callers receive "Guest" until setUserName stores a name.
        return prefs.getString("USER_NAME", "Guest");
    }

    public static void setDate(int val) {
        editor.putInt("DATE", val).commit();
    }

    /**
     * Day of the month (1-31) on which NotifyUser last posted the daily reminder; 0 until then.
     */
    public static int getLastNotificationDay() {
        return prefs.getInt("LAST_NOTIFICATION_DAY", 0);
    }

    public static void setLastNotificationDay(int day) {
        editor.putInt("LAST_NOTIFICATION_DAY", day).commit();
    }

    public static void setLaunchTime(long val) {
        editor.putLong("ldate", val).commit();
    }

    public static void setReferenceLink(String val) {
        editor.putString("REFERENCE_LINK", val).commit();
    }

    public static String getUserUniqueId() {
        return prefs.getString("USER_UNIQUE_ID", "");
    }


    /**
     * Parses the text as a long and groups digits with US separators, e.g. "1234567" becomes
     * "1,234,567"; text that is not a whole number, including "", throws NumberFormatException to
     * the caller.
     */
    public static String formatChipCount(String value) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        long myNumber = Long.parseLong(value);
        return  format.format(myNumber);
    }

    public static void setDbDate(int val) {
        editor.putInt("DB_DATE", val).commit();
    }

    public static void setSimpleGameWonCount(long val){
        editor.putLong("SimpleGameWonCount", val).commit();
    }
    public static String getLoginType() {
        return prefs.getString("LOGIN_TYPE", "");
    }

    /**
     * Any string that contains "http" anywhere is returned unchanged; anything else is appended to
     * config.baseUrl, e.g. "img/a.png" becomes baseUrl + "img/a.png"; a null url throws
     * NullPointerException.
     */
    public static String resolveUrl(String url) {
        if (url.contains("http")) {
            return url;
        } else {
            return config.baseUrl + url;
        }
    }

    public static void setSmartCount(int val) {
        editor.putInt("SmartCount", val).commit();
    }

    public static void setAuctionGameWonCount(long val){
        editor.putLong("AuctionGameWonCount", val).commit();
    }

    public static String getUserPicture() {
        return prefs.getString("USER_PICTURE", "");
    }

    // Shortens amounts of a million or more to a T, B or M suffix with at most two truncated decimals
    public static String formatChipAmount(long value) {
            // Set for negative input so the minus sign can be added back after the magnitude is
            // formatted.
            boolean floatFormat;

            try{
                String timeInMinStr;
                floatFormat = false;
                // The sign is taken off first so the threshold tests below only compare
                // magnitudes, e.g. -2500000 is formatted as 2500000 and comes back as "-2.5 M".
                if (value < 0) {
                    new StringBuilder("_JUST_CHECK : conditional val : ").append(value).append(" , boolean : ").append(true).toString();
                    floatFormat = true;
                    value = -value;
                }
                double displayVal;
                // Picks the largest unit the value reaches; the T suffix carries no leading space
                // while B and M do, so 2000000000000 gives "2.0T" and 2000000000 gives "2.0 B".
                if (value >= 1000000000000L) {
                    displayVal = (double) value / 1000000000000.00;
                    timeInMinStr = "T";
                } else if (value >= 1000000000) {
                    displayVal = (double) value / 1000000000.00;
                    timeInMinStr = " B";
                } else if (value >= 1000000) {
                    displayVal = (double) value / 1000000.00;
                    timeInMinStr = " M";
                } else {
                    // Below one million no suffix is used: 12345 becomes "12,345" through
                    // formatChipCount, and -12345 becomes "-12,345".
                    String formatted = formatChipCount(String.valueOf(value));
                    if (floatFormat) {
                        return "-".concat(String.valueOf(formatted));
                    }
                    return formatted;
                }
                String displayBigValue = String.valueOf(displayVal);
                new StringBuilder("_TOTAL_CHIPS 12 : ").append(String.valueOf(displayBigValue)).toString();
                // Splits the double's decimal text at the point, e.g. 1.234567 gives "1" and
                // "234567".
                String[] splicedParts = String.valueOf(displayBigValue).split("\\.");
                new StringBuilder("_TOTAL_CHIPS 1 : ").append(splicedParts.length).toString();
                if (splicedParts.length > 1) {
                    try {
                        new StringBuilder("_TOTAL_CHIPS 3 : ").append(splicedParts[1].length()).toString();
                        // Keeps at most two fraction digits by cutting, not rounding: "234567"
                        // keeps "23", so 1234567 gives "1.23 M", 1999999 gives "1.99 M", and a
                        // one-digit fraction such as "5" keeps its single digit, so 1500000000
                        // gives "1.5 B".
                        int loopCount = 2;
                        if (splicedParts[1].length() < 2) {
                            loopCount = splicedParts[1].length();
                        }
                        new StringBuilder("_TOTAL_CHIPS : 5 ").append(splicedParts[0]).toString();
                        new StringBuilder("_TOTAL_CHIPS : 6 ").append(splicedParts[1].substring(0, loopCount)).toString();
                        // Integer part, point, truncated fraction and unit are joined here and
                        // returned at once, so the lines below this block run only for the
                        // fallback paths.
                        String billResptxt = splicedParts[0] + "." + splicedParts[1].substring(0, loopCount) + timeInMinStr;
                        if(floatFormat) {
                            return "-".concat(String.valueOf(billResptxt));
                        }else {
                            new StringBuilder("_JUST_CHECK : conditional boolean : ").append(floatFormat).append(" , val : ").append(billResptxt).toString();
                            return billResptxt;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the truncation throws, the value is rounded through formatDecimal
                        // instead, e.g. 1.236 becomes "1.24 M" rather than "1.23 M".
                        displayBigValue = formatDecimal(displayVal) + timeInMinStr;
                    }
                } else {
                    displayBigValue = formatDecimal(displayVal) + timeInMinStr;
                }
                // The sign removed at the start is added back to whichever fallback text was
                // built.
                if (floatFormat) {
                    displayBigValue = "-".concat(String.valueOf(displayBigValue));
                } else {
                    new StringBuilder("_JUST_CHECK : conditional boolean : ").append(floatFormat).append(" , val : ").append(displayBigValue).toString();
                }
                return displayBigValue;
            }catch (Exception e){
                e.printStackTrace();
                String displayBigValue = String.valueOf(value);
                new StringBuilder("_JUST_CHECK : exception val : ").append(String.valueOf(displayBigValue)).toString();
                return String.valueOf(displayBigValue);
            }
    }

    /**
     * Keeps the first whitespace-separated word plus the initial of the second, so "first second
     * third" gives "first s."; a single word is returned as it is, "" gives "", and leading
     * whitespace yields an empty first part, so " ab cd" gives " a.".
     */
    public static String getShortName(String name) {
        String[] parts = name.split("\\s+");
        String shortName = "";
        if (parts != null && parts.length > 0) {
            shortName = parts[0];
            if (parts.length >= 2) {
                shortName += " " + parts[1].charAt(0) + ".";
            }
        }
        return shortName;
    }

    public static void setLevelProgress(int val) {
        editor.putInt("LEVEL_PROGRESS", val).commit();
    }

    public static String getStoredDeviceId() {
        return prefs.getString("DEVICE_ID", "");
    }

    /**
     * Returns the first whitespace-separated word, e.g. "first second" gives "first"; "" gives "",
     * and a name with leading whitespace gives "" because split puts an empty string first.
     */
    public static String getFirstName(String name) {
        String[] parts = name.split("\\s+");
        String firstName = "";
        if (parts != null && parts.length > 0) {
            firstName = parts[0];
            if (parts.length >= 2) {
                firstName = parts[0];
            }
        }
        return firstName;
    }

    public static void setQuestWonToday(int val) {
        editor.putInt("quest_won_today", val).commit();
    }

    public static void setQuestSimpleWonGame(int val) {
        editor.putInt("quest_simple_wongame", val).commit();
    }

    public static boolean isVibrate() {
        // Vibration and sound both default to on until the matching setter stores false.
        return prefs.getBoolean("VIBRATE", true);
    }

    public static void setQuestSimpleWonToday(int val) {
        editor.putInt("quest_simple_won_today", val).commit();
    }

    public static boolean isSound() {
        return prefs.getBoolean("SOUND", true);
    }

    public static void markDbCollected() {
        editor.putBoolean("SetDBcollected", true).commit();
    }

    public static void setQuestAuctionWonGame(int val) {
        editor.putInt("quest_auction_wongame", val).commit();
    }

    public static void setQuestAuctionWonToday(int val) {
        editor.putInt("quest_auction_won_today", val).commit();
    }

    public static boolean isDbCollected() {
        return prefs.getBoolean("SetDBcollected", false);
    }

    public static int getShareChipsCollectedDate() {
        return prefs.getInt("shareChipsCollectedDate", 0);
    }

    public static void setQuestBidZeroGame(int val) {
        editor.putInt("quest_bid_zero_game", val).commit();
    }

    public static int getWhatsAppShareChipsCollectedDate() {
        return prefs.getInt("whatsAppShareChipsCollectedDate", 0);
    }

    public static void setQuestBidZeroToday(int val) {
        editor.putInt("quest_bid_zero_today", val).commit();
    }

    public static void markRemoveAdPurchased() {
        editor.putBoolean("removeAdPurchased", true).commit();
    }
    
    public static void setQuestBid13Game(int val) {
        editor.putInt("quest_bid_13_game", val).commit();
    }

    public static void setQuestBid13Today(int val) {
        editor.putInt("quest_bid_13_today", val).commit();
    }

    public static boolean isRemoveAdPurchased() {
        return prefs.getBoolean("removeAdPurchased", false);
    }

    public static void markRemoveAdPackPurchased() {
        editor.putBoolean("removeAdPackPurchased", true).commit();
    }

    public static void setQuestOfferwallToday(int val) {
        editor.putInt("quest_offerwall_today", val).commit();
    }

    public static void setQuestWatchVideoToday(int val) {
        editor.putInt("quest_watchvideo_today", val).commit();
    }

    public static boolean isRemoveAdPackPurchased() {
        return prefs.getBoolean("removeAdPackPurchased", false);
    }

    public static void markRestored() {
        editor.putBoolean("restored", true).commit();
    }

    public static void setQuestShare(int val) {
        editor.putInt("quest_share", val).commit();
    }

    public static void setQuestShareToday(int val) {
        editor.putInt("quest_share_today", val).commit();
    }

    public static boolean isRestored() {
        return prefs.getBoolean("restored", false);
    }

    public static boolean isRestoreBtnClicked() {
    return prefs.getBoolean("GetRestoreBtnClicked", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The editor is created right after prefs and kept for the life of the process; every
        // setter stages its change on it and commits.
        prefs = getSharedPreferences("MindiPreference", MODE_PRIVATE);
        editor = prefs.edit();
        // Default image display options: images are cached in memory and on disk and decoded as
        // RGB_565, two bytes per pixel, scaled down by integer sample sizes to fit their target
        // views.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        optionsBuilder.bitmapConfig(bitmapConfig);
        optionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        optionsBuilder.cacheOnDisk(true);
        DisplayImageOptions options = optionsBuilder.build();
        // The loader singleton must be initialised before any image is requested through
        // ImageLoader.getInstance, so it is done here at process start.
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        configBuilder.defaultDisplayImageOptions(options);
        // A weak-reference memory cache lets the garbage collector reclaim cached bitmaps, and
        // only one decoded size of each image is kept in memory.
        configBuilder.memoryCache(new WeakMemoryCache());
        configBuilder.denyCacheImageMultipleSizesInMemory();
        ImageLoaderConfiguration loaderConfig = configBuilder.build();
        ImageLoader.getInstance().init(loaderConfig);

        try {
            // Activity lifecycle callbacks exist only from API 14 (ICE_CREAM_SANDWICH), so older
            // releases skip the registration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Only onActivityDestroyed does any work here; the other callbacks are empty.
                registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        try {
                            // Only the destruction of a DashBoard activity clears notifications in
                            // this callback, and any failure is printed and ignored.
                            if (activity instanceof DashBoard) {
                                // cancelAll removes every notification this app has posted, not
                                // only ones tied to DashBoard.
                                NotificationManager manager = (NotificationManager) getSystemService(PreferenceManager.this.NOTIFICATION_SERVICE);
                                manager.cancelAll();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // This second callback is registered alongside the first, so both run on every
            // activity destruction and notifications are cleared whenever any activity is
            // destroyed, DashBoard or not.
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                        // Unlike the first callback, no try block surrounds this call, so an
                        // exception here reaches the caller of the lifecycle callback.
                        NotificationManager manager = (NotificationManager) getSystemService(PreferenceManager.this.NOTIFICATION_SERVICE);
                        manager.cancelAll();

                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }
            });
        }
    }
}
