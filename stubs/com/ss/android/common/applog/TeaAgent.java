// Stand-in for TeaAgent (an analytics service, not rebuilt): writes what it gets to the Android log.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {

	private static final String TAG = "TeaAgent";

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context);
	}
}
