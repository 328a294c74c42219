// Stand-in: a small working replacement of the U8 aggregation framework's U8SDK (outside code, not served).
// It keeps the game's activity and listener, and hands LeduSDK's results back to the listener.
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;

import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.verify.UToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class U8SDK {

	private static U8SDK instance;

	private Activity context;
	private U8InitListener listener;
	/** Does nothing until the plug-in sets its own. */
	private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
	/** The user id given to each channel user (by ledu_uuid), in place of the U8 server's. */
	private final Map<String, Integer> userIds = new HashMap<String, Integer>();

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public void init(Activity context, U8InitListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public Activity getContext() {
		return context;
	}

	public void onResult(int code, String msg) {
		switch (code) {
		case 1:
			listener.onInitResult(code, msg);
			break;
		case 10:
		case 11:
		case 33:
			listener.onPayResult(code, msg);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the channel's login data in place of the U8 server: 4 with a token, or 5 when unreadable.
	 */
	public void onLoginResult(String result) {
		UToken token;
		try {
			JSONObject json = new JSONObject(result);
			String uuid = json.getString("ledu_uuid");
			token = new UToken();
			token.setToken(json.getString("ssid"));
			token.setUsername(json.getString("ledu_platformUserName"));
			Integer userID = userIds.get(uuid);
			if (userID == null) {
				userID = userIds.size() + 1;
				userIds.put(uuid, userID);
			}
			token.setUserID(userID);
		} catch (JSONException e) {
			listener.onLoginResult(5, null);
			return;
		}
		listener.onLoginResult(4, token);
	}

	public void onLogout() {
		listener.onLogout();
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onStart() {
		activityCallback.onStart();
	}

	public void onStop() {
		activityCallback.onStop();
	}
}
