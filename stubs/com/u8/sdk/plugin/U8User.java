// Stand-in: U8 framework replacement. Hands role reports to LeduSDK.
package com.u8.sdk.plugin;

import com.u8.sdk.LeduSDK;
import com.u8.sdk.UserExtraData;

public class U8User {

	private static U8User instance;

	public static U8User getInstance() {
		if (instance == null) {
			instance = new U8User();
		}
		return instance;
	}

	public void submitExtraData(UserExtraData data) {
		LeduSDK.getInstance().submitExtraData(data);
	}
}
