// Stand-in for the Ledu channel SDK: the billing listener.
package com.ledu.android.ledu.gamesdk.api;

import com.ledu.android.ledu.gamesdk.entity.LeduOrderInfo;

public interface OnPayDoneListener {

	void payDoneCallBack(int code, LeduOrderInfo orderInfo);
}
