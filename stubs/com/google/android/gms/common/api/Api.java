// Stand-in for Play services' Api (not served): names an API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
