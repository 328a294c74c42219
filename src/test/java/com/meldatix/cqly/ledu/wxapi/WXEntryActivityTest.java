/*
 * Checks that each WeChat entry activity of package com.meldatix.cqly.ledu is declared exported in
 * the manifest and finishes itself once launched with an explicit intent.
 */
package com.meldatix.cqly.ledu.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void weChatEntriesAreExportedAndTakeTheIntent() {
		for (Class<? extends Activity> entry : Arrays.asList(WXEntryActivity.class, WXPayEntryActivity.class)) {
			Intent intent = new Intent().setClassName("com.meldatix.cqly.ledu", entry.getName());
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			// resolveActivity gives null for an activity that is not declared, and this line then
			// throws.
			assertTrue(info.activityInfo.exported);
			assertTrue(Robolectric.buildActivity(entry, intent).setup().get().isFinishing());
		}
	}
}
