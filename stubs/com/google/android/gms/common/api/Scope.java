// Stand-in for Play services' Scope (not served): names an access scope a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Scope {
}
