// Stand-in for the Ledu channel SDK (a sign-in and billing service, not rebuilt): a plain sign-in dialog,
// billing that answers unpaid, and the reporting calls written to the Android log.
package com.ledu.android.ledu.gamesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.ledu.android.ledu.gamesdk.api.OnLoginListener;
import com.ledu.android.ledu.gamesdk.api.OnPayDoneListener;
import com.ledu.android.ledu.gamesdk.api.OnSwitchAccountListener;
import com.ledu.android.ledu.gamesdk.entity.LeduOrderInfo;
import com.ledu.android.ledu.gamesdk.entity.LeduUserInfo;

import java.util.HashMap;
import java.util.UUID;

public class LeduCommplatform {

	private static final String TAG = "LeduCommplatform";

	/** Set by tests only: billing then answers paid (1) instead of unpaid (3). */
	public static boolean testAnswersPaid;

	private static LeduCommplatform instance;

	private Context context;
	private OnLoginListener loginListener;
	private OnSwitchAccountListener switchAccountListener;

	private interface SignInResult {
		void onSignIn(LeduUserInfo info);
	}

	public static LeduCommplatform getInstance(Context context) {
		if (instance == null) {
			instance = new LeduCommplatform();
		}
		instance.context = context;
		return instance;
	}

	public void setOnLoginListener(OnLoginListener listener) {
		this.loginListener = listener;
	}

	public void setSwitchAccountListener(OnSwitchAccountListener listener) {
		this.switchAccountListener = listener;
	}

	public void goLoginNew(Context context) {
		showSignIn(context, new SignInResult() {
			@Override
			public void onSignIn(LeduUserInfo info) {
				if (info != null) {
					loginListener.loginSuccess(info);
				} else {
					loginListener.loginFail();
				}
			}
		});
	}

	public void switchAccount() {
		showSignIn(context, new SignInResult() {
			@Override
			public void onSignIn(LeduUserInfo info) {
				switchAccountListener.switchAccountCallBack(info != null ? 1 : 0, info);
			}
		});
	}

	/** Asks for an account; null for Cancel or an empty account. */
	private void showSignIn(Context context, final SignInResult result) {
		final EditText account = new EditText(context);
		new AlertDialog.Builder(context)
				.setTitle("Ledu sign-in")
				.setView(account)
				.setCancelable(false)
				.setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = account.getText().toString().trim();
						if (name.isEmpty()) {
							result.onSignIn(null);
						} else {
							String uuid = UUID.nameUUIDFromBytes(name.getBytes()).toString();
							result.onSignIn(new LeduUserInfo(UUID.randomUUID().toString(), uuid, name));
						}
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.onSignIn(null);
					}
				})
				.show();
	}

	public void payNew(Context context, LeduOrderInfo order, OnPayDoneListener listener) {
		Log.i(TAG, "payNew " + order);
		listener.payDoneCallBack(testAnswersPaid ? 1 : 3, order);
	}

	public void createRole(HashMap<String, String> datas) {
		Log.i(TAG, "createRole " + datas);
	}

	public void collectInfo(String type) {
		Log.i(TAG, "collectInfo " + type);
	}

	public void hideToolbar() {
		Log.i(TAG, "hideToolbar");
	}
}
