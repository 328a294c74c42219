// Stand-in for the Ledu channel SDK: takes WeChat's intent and finishes.
package com.ledu.android.ledu.gamesdk.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class LeduWXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
