// Stand-in for the Ledu channel SDK: the switch-account listener.
package com.ledu.android.ledu.gamesdk.api;

import com.ledu.android.ledu.gamesdk.entity.LeduUserInfo;

public interface OnSwitchAccountListener {

	void switchAccountCallBack(int state, LeduUserInfo info);
}
