/*
 * Writes a message to the Android debug log, tagged BelvaZoCore.
 */
package com.belvazo.msdk;

import android.util.Log;

public class BelvaZoCore {

	private static final String TAG = "BelvaZoCore";

	public static void sendLog(String msg) {
		Log.d(TAG, msg);
	}
}
