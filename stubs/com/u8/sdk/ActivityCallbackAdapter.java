// Stand-in: U8 framework replacement. The activity callback a plug-in overrides; U8SDK calls it.
package com.u8.sdk;

import android.content.Intent;

public class ActivityCallbackAdapter {

	public void onCreate() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStart() {
	}

	public void onStop() {
	}
}
