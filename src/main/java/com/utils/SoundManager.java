/*
 * Plays short game sound effects through one shared SoundPool and keeps a MediaPlayer for a
 * countdown clip. The first getInstance(context) builds the singleton, which loads fourteen
 * samples and stores their ids and the application context in static fields. isAppInForeground and
 * isDeviceLocked read that context, so getInstance must have run before they are called. Each play
 * method sounds only when the sound preference is on, the app is in front and the device is not
 * locked, and it reads the current music volume every time.
 */
package com.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.raltero.batak.R;

public final class SoundManager {
    public float volume = 0.99f;
    static Context appContext;
    public static SoundPool soundPool;
    static int buttonClickSound;
    static int dealtCardSound;
    static int throwCardSound;
    static int hukumOpenSound;
    static int throwMindiSound;
    static int mindiWonSound;
    static int oppoMindiWonSound;
    static int winSound;
    static int loseSound;
    static int magicCollectSound;
    public static int magicFullSound;
    static int jokerAnimationSound;
    static int userTurnsComeSound;
    public static int hathComingSound;
    public AudioManager audioManager;

    public static MediaPlayer lastTenSecondsPlayer;

    public static SoundManager instance;

    private SoundManager(Context context) {
        // Up to 10 streams can sound at once on the music stream; SoundPool ignores the third
        // argument, source quality.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        // Loading is asynchronous and this listener does nothing, so play calls are not held back
        // until the samples finish loading.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

            }
        });

        appContext = context.getApplicationContext();
        // Each load returns a sample id, stored in a static field, that the play methods pass back
        // to the pool.
        buttonClickSound = soundPool.load(appContext, R.raw.button_click, 1);
        dealtCardSound = soundPool.load(appContext, R.raw.dealt_card, 1);
        throwCardSound = soundPool.load(appContext, R.raw.throw_card, 1);
        hukumOpenSound = soundPool.load(appContext, R.raw.hukum_open, 1);
        throwMindiSound = soundPool.load(appContext, R.raw.throw_mindi, 1);
        mindiWonSound = soundPool.load(appContext, R.raw.mindi_won, 1);
        oppoMindiWonSound = soundPool.load(appContext, R.raw.oppo_mindi_won, 1);
        winSound = soundPool.load(appContext, R.raw.win_sound, 1);
        loseSound = soundPool.load(appContext, R.raw.lose_sound, 1);
        magicCollectSound = soundPool.load(appContext, R.raw.magic_collect, 1);
        magicFullSound = soundPool.load(appContext, R.raw.magic_full, 1);
        jokerAnimationSound = soundPool.load(appContext, R.raw.joker_animation, 1);
        userTurnsComeSound = soundPool.load(appContext, R.raw.user_turns_come, 1);
        hathComingSound = soundPool.load(appContext, R.raw.hath_coming, 1);
        lastTenSecondsPlayer = new MediaPlayer();
        lastTenSecondsPlayer.release();
        // MediaPlayer.create returns an already prepared player, ready for start().
        lastTenSecondsPlayer = MediaPlayer.create(context, R.raw.last_ten_second);
        lastTenSecondsPlayer.setLooping(false);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The cast makes this a float division: stream level 7 of 15 gives about 0.47, where
        // integer division would give 0.
        volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    }

    public static boolean isAppInForeground() {
        // True only while this app's process is the one in front.
        return NotifyUser.isAppInForeground(appContext);
    }


    private static void init(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }
    }

    /**
     * True while the keyguard restricts input, that is, while the lock screen is up. It reads
     * appContext, so getInstance must have been called first.
     */
    public static boolean isDeviceLocked() {
        KeyguardManager myKM = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
        if( myKM.inKeyguardRestrictedInputMode()) {
            return true;
        }
        //it is not locked
        return false;
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            init(context);
        }
        return instance;
    }

    public  void playButtonClick() {

        try {

            // Short-circuit order means the preference is checked first, and the system lookups
            // run only when sound is on.
            if (PreferenceManager.isSound() && isAppInForeground() && !isDeviceLocked()) {

                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Volume is refreshed on each play so it follows the current music volume.
                // Priority 1 and loop 0 play the sample once, and rate 1f is normal speed.
                soundPool.play(buttonClickSound, volume, volume, 1, 0, 1f);
            }

        } catch (Exception e) {
            // Any failure is only logged, so a sound problem never reaches the caller.
            e.printStackTrace();
        }

    }

    public  void playDealCard() {

        try {
            if (PreferenceManager.isSound() && isAppInForeground() && !isDeviceLocked()) {

                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(dealtCardSound, volume, volume, 1, 0, 1f);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  void playThrowCard() {

        try {
            if (PreferenceManager.isSound() && isAppInForeground() && !isDeviceLocked()) {

                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(throwCardSound, volume, volume, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  void playMagicCollect() {

        try {
            if (PreferenceManager.isSound() && isAppInForeground() && !isDeviceLocked()) {

                volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                soundPool.play(magicCollectSound, volume, volume, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
