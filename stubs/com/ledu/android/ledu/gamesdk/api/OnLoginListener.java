// Stand-in for the Ledu channel SDK: the sign-in listener.
package com.ledu.android.ledu.gamesdk.api;

import com.ledu.android.ledu.gamesdk.entity.LeduUserInfo;

public interface OnLoginListener {

	void loginSuccess(LeduUserInfo info);

	void loginFail();
}
