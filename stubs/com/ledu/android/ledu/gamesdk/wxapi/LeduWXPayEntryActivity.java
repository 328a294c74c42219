// Stand-in for the Ledu channel SDK: takes WeChat pay's intent and finishes.
package com.ledu.android.ledu.gamesdk.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class LeduWXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
