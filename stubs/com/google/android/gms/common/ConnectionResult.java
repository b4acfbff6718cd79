// Stand-in for Play services' ConnectionResult (not served): the sign-in stand-in never fails, so it carries nothing.
package com.google.android.gms.common;

public class ConnectionResult {
}
