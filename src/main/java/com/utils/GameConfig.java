/*
 * Holds the game's shared settings and helpers in one process-wide object reached through
 * getInstance, plus static tables of bot names and avatars. Callers read and write its public
 * fields directly, so a change made by one caller is seen by every other. It scales sizes from a
 * 720x1280 design grid and formats chip counts, using K/M/B/T suffixes from one million up. It
 * turns a Bitmap into a base64 avatar capped at 100 px, with saveAvatar passing its encoding
 * through scaleAvatar. It also holds store and rank tables and logs Firebase select-content
 * events.
 */
package com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Base64;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.raltero.batak.R;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public  final class GameConfig {

    public static String questMode = "quest";
    /**
     * The lazily created shared object handed out by getInstance; it stays null until that first
     * call.
     */
    public static GameConfig instance;
    public static String[] botNames = {"Sam", "Kensly", "Jackey", "Bruce", "Jason", "Bob", "Jenny", "Natasha", "Andrew", "Dennis", "Methew", "Paula", "Sawalin", "Alica", "Holder", "Terry", "Swan", "Olivia", "Lily", "Edward", "Stella", "Pamella", "Nigel", "Christopher", "Linda", "Smith", "Ellie"};
    public static String playerName = "";
    public static String[] avatarIds = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27"};
    public static int[] avatarResIds = {R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3, R.drawable.avatar4, R.drawable.avatar5, R.drawable.avatar6, R.drawable.avatar7, R.drawable.avatar8, R.drawable.avatar10, R.drawable.avatar11, R.drawable.avatar12,
            R.drawable.avatar13, R.drawable.avatar14, R.drawable.avatar15, R.drawable.avatar16, R.drawable.avatar17, R.drawable.avatar18, R.drawable.avatar19, R.drawable.avatar20, R.drawable.avatar21, R.drawable.avatar22, R.drawable.avatar23,
            R.drawable.avatar24, R.drawable.avatar25, R.drawable.avatar26, R.drawable.avatar27};
    public Typeface typeface;
    public Handler handler;
    public FirebaseAnalytics analytics;
    public int retryCount;
    public long sessionStartTime;
    public int selectedIndex;
    public String avatarData;
    public long chipsSnapshot;
    public long tableStake;
    public final String paymentUrl = "https://payments.example:3002/testPayment";
    public int paymentRequestCode = 1001;
    public String baseUrl = "";
    /**
     * Read once when the instance is built, so the date fields below hold the creation date, not
     * the date at the time they are later read.
     */
    Calendar calendar = Calendar.getInstance();
    public int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Calendar.MONTH counts January as 0, so adding 1 gives values 1 to 12.
     */
    public int month = calendar.get(Calendar.MONTH) + 1;
    public int year = calendar.get(Calendar.YEAR);
    public int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    public String dateKey = "_date";
    public String monthKey = "_month";
    public String yearKey = "_year";
    public String dayKey = "_day";
    public int pendingCount = 0;
    public String[] shareTargets = {"Messaging", "Gmail", "WhatsApp", "Hangouts", "Messenger", "Snapchat", "Instagram", "hike messenger", "Facebook"};
    public boolean purchaseInProgress = false;
    public boolean clickDelayPending = false;
    public String layoutMode = "SIMPLE";
    public String mode = "";
    public int deck;
    public boolean isLoggedIn = false;
    public boolean outOfChips = false;
    public int selectedAvatarIndex = -1;
    /**
     * priceLabels, priceValues, chipPacks and productIds each hold five entries in the same order:
     * index 0 reads "$11.99", 11.99, 5,000,000 chips and batakpack4, and index 4 grants zero
     * chips.
     */
    public String[] priceLabels = new String[]{ "$11.99", "$5.99", "$3.49", "$1.49", "$3.49"};
    public double[] priceValues = new double[]{ 11.99, 5.99, 3.49, 1.49, 3.49};
    public long[] chipPacks = new long[]{5000000, 1500000, 500000, 100000, 0};


    public String[] productIds = new String[]{"batakpack4", "batakpack3", "batakpack2", "batakpack1", "batakremoveads"};
    public int maxRounds = 2;
    public String loginType = "H";
    public String encodedAvatar = "";
    public long minBet = 100;

    /**
     * Maps a length from the 720-wide design grid to designWidth, first resetting a zero
     * designWidth to 720. Example: with designWidth 1080, 100 becomes 100 * 1080 / 720 = 150.
     */
    public float scaleWidth(float number) {
        if (designWidth == 0) {
            designWidth = 720;
        }
        return (float) (number * designWidth) / 720;
    }
    /**
     * Same mapping for heights against 1280, with zero falling back to 1280. Example: designHeight
     * 1920 turns 100 into 150.
     */
    public float scaleHeight(float number) {
        if (designHeight == 0) {
            designHeight = 1280;
        }

        return (float) (number * designHeight) / 1280;
    }
    /**
     * Integer form: it multiplies before dividing and truncates, so with designWidth 1080, 7
     * becomes 7560 / 720 = 10.
     */
    public int scaleWidth(int number) {
        return (int) (number * designWidth / 720);
    }
    /**
     * Integer height form, truncating the same way: with designHeight 1920, 5 becomes 9600 / 1280
     * = 7.
     */
    public int scaleHeight(int number) {
        return (int) (number * designHeight / 1280);
    }

    /**
     * The defaults equal the design grid, so all four scale methods return their input unchanged
     * until these fields are set.
     */
    public int designWidth = 720;
    public int designHeight = 1280;
    public String gameId = "";
    public final String loginProvider = "FB";
    public final String guestUserId = "guest";
    public int roundCount = 0;
    public int scoreLimit = 0;
    public int victoryTarget = 0;
    public String displayName = "";
    public String profileUrl = "";
    public String sessionId = "";
    public String locale = "";
    public String status = "";
    public long lastPlayedTime = 0;
    public String appVersion = "1.0";
    public int timeoutSeconds = 300;
    public boolean adsEnabled = false;
    public long startTime = 0;
    public long endTime = 0;
    public boolean soundOn = true;
    public boolean vibrationOn = false;
    public final String[] rankNames = {
            "Rookie",
            "Talented",
            "Big Dog",
            "Expert",
            "Master",
            "Star",
            "Pro"
    };

    /**
     * Holds one row per entry of rankNames, each with five values. All 35 values rise steadily
     * from 500 to 900000, reading row by row.
     */
    public final long[][] rankThresholds = {
            {500, 1000, 1500, 2000, 3000},
            {4000, 5000, 6000, 7000, 10000},
            {12000, 14500, 15000, 20000, 25000},
            {30000, 40000, 50000, 60000, 70000},
            {75000, 80000, 100000, 125000, 150000},
            {200000, 250000, 300000, 350000, 400000},
            {500000, 600000, 700000, 800000, 900000}
    };

    public boolean isFirstLaunch = true;
    public boolean hideBuyChips = false;
    public int shareClickCount = 0;
    public int rateLevel = 0;

    public ArrayList<HashMap<String, String>> friendList = new ArrayList<>();

    public ArrayList<HashMap<String, String>> leaderboard = new ArrayList<>();

    /**
     * Groups digits by threes, so 999999 prints as "999,999"; the separator character follows the
     * default locale.
     */
    public NumberFormat numberFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");
    public NumberFormat shortNumberFormat = new DecimalFormat("##,##,##,##,##,##,##,##,##,##,##,##,###");

    public final String idKey = "_id";
    public final String imageKey = "image";
    public final String nameKey = "name";
    public final String chipsKey = "chips";
    public String playedKey = "played";
    public String winKey = "win";
    public String bigWonKey = "big_won";
    public final String tagKey = "tag";

    /**
     * Decodes the base64 image. If either side exceeds 100 px, it resizes the image to exactly
     * 100x100 without keeping the aspect ratio and returns new single-line base64 text. Smaller
     * images come back as the unchanged input string.
     */
    private static String scaleAvatar(String avatarbase64) {
        byte[] image_bytes = Base64.decode(avatarbase64.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeByteArray(image_bytes, 0, image_bytes.length, opt);

        // Example: a 120x80 image is resized because its width exceeds 100, while a 100x100 image
        // passes through untouched.
        if (bitmap.getHeight() > 100
                || bitmap.getWidth() > 100) {

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) 100, (int) 100, false);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 50 has no effect on the output.
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            byte[] b = baos.toByteArray();
            System.gc();
            // NO_WRAP yields text without line breaks, whereas the DEFAULT encoding that
            // saveAvatar produces wraps its lines. The two return paths therefore differ in line
            // breaks.
            return Base64.encodeToString(b, Base64.NO_WRAP);

        } else {
            return avatarbase64;
        }
    }


    /**
     * Shortens amounts of 1000 and up to the largest matching power of 1000 plus one suffix
     * letter, keeping at most two decimals. Amounts below 1000 come back as the plain number.
     */
    private static String formatAbbreviated(long x) {
        double dx;
        String amount;

        try {

            if (x >= 1000000000000L) {
                dx = (double) x;
                dx = dx / 1000000000000.0;
                amount = "T";

            } else if (x >= 1000000000) {
                dx = (double) x;
                dx = dx / 1000000000.0;
                amount = "B";

            } else if (x >= 1000000) {
                dx = (double) x;
                dx = dx / 1000000.0;
                amount = "M";

            } else if (x >= 1000) {
                dx = (double) x;
                dx = dx / 1000.0;
                amount = "K";

            } else {
                return String.valueOf(x)+"";
            }

            // Takes the whole-number path when dx times 10 leaves no remainder. Traces: 2,000,000
            // gives dx 2.0 and dintx 20, so it is kept as 2.0. 1,500,000 gives dintx 15, and
            // 1,234,567 gives dx 1.234567; both go to the rounding branch.
            double dintx = dx * 10;

            if (dintx % 10 == 0) {
                dx = dintx / 10;

            } else {
                // Locale.US forces a dot as the decimal separator so Double.valueOf can parse the
                // text back. Rounding uses DecimalFormat's default half-even mode, so 1.234567
                // becomes 1.23.
                DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));

                String r = df.format(dx);
                dx = Double.valueOf(r).doubleValue();
            }

            // dx is a double, so whole values print with ".0": 2,000,000 gives "2.0M" and
            // 1,500,000 gives "1.5M".
            String v = dx + amount;
            return v;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when formatting threw; it falls back to the unformatted number.
        return String.valueOf(x);
    }


    /**
     * Values below one million, negatives included, get digit grouping, so 250000 gives "250,000".
     * From 1000000 up it switches to the suffix form, so 1500000 gives "1.5M".
     */
    public String formatNumber(long value) {
        if (value < 1000000) {
            return numberFormat.format(value);
        } else {
            return formatAbbreviated(value);
        }
    }

    /**
     * Encodes the bitmap as PNG and then as base64, passes the text through scaleAvatar to cap it
     * at 100x100, and stores the result in encodedAvatar.
     */
    public void saveAvatar(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 90, baos); //bm is the bitmap object
        byte[] b = baos.toByteArray();

        String avatarbase64 = Base64.encodeToString(b, Base64.DEFAULT);

        avatarbase64 = scaleAvatar(avatarbase64);
        this.encodedAvatar = avatarbase64;
    }

    /**
     * Creates the shared instance on the first call. On API levels above Gingerbread, every call
     * also installs a permit-all StrictMode thread policy on the calling thread, which lifts
     * StrictMode checks such as disk and network access on that thread.
     */
    public  static GameConfig getInstance() {
        if (instance == null) {
            instance = new GameConfig();
        }
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        return instance;
    }

    /**
     * Logs a Firebase SELECT_CONTENT event carrying the group id, item location id and content
     * type. analytics must already be assigned, since it is used without a null check.
     */
    public void logSelectContent(String group_id, String item_location_id, String content_type)
    {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, group_id);
        bundle.putString("item_location_id", item_location_id);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content_type);


        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
