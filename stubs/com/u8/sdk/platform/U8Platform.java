// Stand-in: U8 framework replacement. Hands the game's calls to the Ledu plug-in, LeduSDK.
package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.LeduSDK;
import com.u8.sdk.PayParams;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import java.util.UUID;

public class U8Platform {

	private static U8Platform instance;

	public static U8Platform getInstance() {
		if (instance == null) {
			instance = new U8Platform();
		}
		return instance;
	}

	public void init(Activity activity, U8InitListener listener) {
		U8SDK.getInstance().init(activity, listener);
		LeduSDK.getInstance().initSDK(new SDKParams());
	}

	public void login(Activity activity) {
		LeduSDK.getInstance().login();
	}

	/** Gives the order its id, in place of the U8 server's order. */
	public void pay(Activity activity, PayParams params) {
		params.setOrderID(UUID.randomUUID().toString().replace("-", ""));
		LeduSDK.getInstance().pay(params);
	}

	/** The Ledu plug-in has no logout: nothing is handed on. */
	public void logout() {
	}

	/** Ledu has no exit dialog, so the game's own exit runs. */
	public void exitSDK(U8ExitListener listener) {
		listener.onGameExit();
	}
}
