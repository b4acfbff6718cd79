/*
 * Ad listener for the dashboard's static interstitialAd. Apart from logging, its only effect is to
 * load that ad again after each dismissal.
 */
package com.raltero.batak;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener for the interstitial ad. Only errors, displays and dismissals are logged; the other
 * callbacks just read the tag.
 */
final class DashBoardInterstitialListener implements InterstitialAdListener
{
    @Override
    public final void onAdClicked(Ad ad)
    {
        String tag = DashBoard.logTag;
    }

    @Override
    public final void onAdLoaded(Ad ad)
    {
        String tag = DashBoard.logTag;
    }

    @Override
    public final void onError(Ad ad, AdError aderror)
    {
        // After a load error nothing is retried here. This listener only loads again on dismissal.
        Log.e(DashBoard.logTag, "Interstitial ad failed to load: " + aderror.getErrorMessage());
    }

    @Override
    public final void onInterstitialDismissed(Ad ad)
    {
        // Log.e is used for this event too, although it is not an error.
        Log.e(DashBoard.logTag, "Interstitial ad dismissed.");
        // Loading the next ad as soon as one is dismissed keeps an interstitial ready for the next
        // display.
        DashBoard.interstitialAd.loadAd();
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad)
    {
        Log.e(DashBoard.logTag, "Interstitial ad displayed.");
    }

    @Override
    public final void onLoggingImpression(Ad ad)
    {
        String tag = DashBoard.logTag;
    }
}
