// Stand-in for Play Games' Games entry point (not served): its API, scope, sign-out and the in-memory saved games.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.snapshot.Snapshots;

public final class Games {
    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();
    public static final Snapshots Snapshots = new Snapshots();

    public static void signOut(GoogleApiClient client) {
        client.disconnect();
    }
}
