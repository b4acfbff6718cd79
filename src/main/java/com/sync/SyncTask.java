/*
 * Holds no state; its one constant is compared against message.what.
 */
package com.sync;

/**
 * Message code of a sync result on DashBoard's handler (message.obj is the result text).
 */
public final class SyncTask {
	public static final int RESULT_MESSAGE = 1099;
}
