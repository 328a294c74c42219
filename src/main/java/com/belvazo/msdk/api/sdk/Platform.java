/*
 * Holds the context, the InitBean and the init listener that a channel subclass works with, and
 * calls the subclass's initPlatform from the constructor. login and pay pass straight to the
 * abstract methods. The lifecycle and role hooks do nothing unless overridden, and logout answers
 * success with an empty Bundle. Subclasses turn the login server's JSON reply into the game's
 * Bundle with loginSuccessCallBack.
 */
package com.belvazo.msdk.api.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's way into a channel: a channel's class extends this and fills in the abstract parts.
 */
public abstract class Platform {

	protected Context context;
	protected InitBean initBean;
	protected SQResultListener initListener;
	protected boolean verifyingToken;

	public Platform(Context context, InitBean initBean, SQResultListener initListener) {
		this.context = context;
		this.initBean = initBean;
		this.initListener = initListener;
		// This runs the subclass's initPlatform before that subclass's own field initializers and
		// constructor body, so any fields the subclass declares are still unset here.
		initPlatform();
	}

	protected abstract void initPlatform();

	protected abstract void loginPlatform(SQResultListener listener);

	protected abstract void payPlatform(Context context, String paySerial,
			String productName, String productDesc, String serverId,
			String serverName, String extend, String roleId, String roleName,
			int roleLevel, float price, int count, String productId,
			String payExtra, SQResultListener payListener);

	public void login(Context context, SQResultListener listener) {
		loginPlatform(listener);
	}

	public void pay(Context context, String paySerial,
			String productName, String productDesc, String serverId,
			String serverName, String extend, String roleId, String roleName,
			int roleLevel, float price, int count, String productId,
			String payExtra, SQResultListener payListener) {
		payPlatform(context, paySerial, productName, productDesc, serverId, serverName, extend,
				roleId, roleName, roleLevel, price, count, productId, payExtra, payListener);
	}

	public void logout(Context context, SQResultListener listener) {
		listener.onSuccess(new Bundle());
	}

	public void changeAccount(Context context, SQResultListener listener) {
	}

	public void setBackToGameLoginListener(SQResultListener listener) {
	}

	public void creatRoleInfo(HashMap<String, String> params) {
	}

	public void submitRoleInfo(HashMap<String, String> params) {
	}

	public void upgradeRoleInfo(HashMap<String, String> params) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	protected String mapToJson(HashMap<String, String> params) {
		// Each entry becomes a string member; key order follows the HashMap's iteration, not
		// insertion order.
		return new JSONObject(params).toString();
	}

	/**
	 * Hands the login server's JSON answer to the listener as a Bundle of its fields.
	 */
	protected void loginSuccessCallBack(String result, SQResultListener listener) {
		try {
			// Text that is not a JSON object, such as "<html>", throws here and ends in failure
			// code 203.
			JSONObject json = new JSONObject(result);
			Bundle bundle = new Bundle();
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString turns a non-string value into text, so a number 7 arrives as "7" and a
				// nested object as its JSON text.
				bundle.putString(key, json.getString(key));
			}
			// An empty object {} still succeeds, with an empty Bundle.
			listener.onSuccess(bundle);
		} catch (JSONException e) {
			listener.onFailture(203, "登录失败");
		}
	}
}
