/*
 * Makes LeduWXEntryActivity available under this app package with no added behavior.
 */
package com.meldatix.cqly.ledu.wxapi;

import com.ledu.android.ledu.gamesdk.wxapi.LeduWXEntryActivity;

public class WXEntryActivity extends LeduWXEntryActivity {

}
