// Stand-in for the Play Games samples' BaseGameUtils (not served): the sign-in stand-in never fails, so no failure has a resolution.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class BaseGameUtils {

    /** Returns whether a resolution was started; with the stand-in there is none to start. */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
            int requestCode, String fallbackErrorMessage) {
        // No error dialog is shown either, unlike the sample, which shows the fallback message.
        return false;
    }
}
