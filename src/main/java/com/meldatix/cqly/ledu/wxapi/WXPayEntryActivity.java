/*
 * Makes LeduWXPayEntryActivity available under this app package with no added behavior.
 */
package com.meldatix.cqly.ledu.wxapi;

import com.ledu.android.ledu.gamesdk.wxapi.LeduWXPayEntryActivity;

public class WXPayEntryActivity extends LeduWXPayEntryActivity {

}
