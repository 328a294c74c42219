/*
 * Adapts the Platform contract to the U8 channel. initPlatform registers one U8InitListener whose
 * callbacks hand results to the listeners stored by loginPlatform, payPlatform, changeAccount and
 * setBackToGameLoginListener. A successful platform login is verified against the server by
 * loginTo37 before its listener hears of it. Role reports become UserExtraData through mapToData
 * and go to U8User, and activity lifecycle events go to U8SDK before the superclass. initPlatform
 * must run first, since login and pay results arrive through the listener it registers.
 */
package com.belvazo.msdk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvazo.msdk.BelvaZoCore;
import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.MRequestCallBack;
import com.belvazo.msdk.api.MRequestManager;
import com.belvazo.msdk.api.SQResultListener;
import com.u8.sdk.PayParams;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeldaTix extends Platform {
	/**
	 * Each field holds the listener from the latest matching call, and the U8 callbacks read it
	 * later. changeAccount passes its listener to loginPlatform, so login results then reach that
	 * listener.
	 */
	private SQResultListener mLoginListener, mSwitchAccountListener, mPayListener, mBackToGameLoginListener;
	/**
	 * Starts true, so the first onLogout after construction is swallowed. changeAccount sets it
	 * again so the next logout is swallowed too, and only a logout after that reaches
	 * mBackToGameLoginListener.
	 */
	private boolean isSelfChangeAccount = true;
	
	
	public MeldaTix(Context context, InitBean initBean, SQResultListener initListener) {
		super(context, initBean, initListener);
	}

	@Override
	protected void initPlatform() {
		
		BelvaZoCore.sendLog("调用渠道初始化");
		
		// The context field is cast to Activity, so the Platform must be built with an Activity
		// context or this throws ClassCastException.
		U8Platform.getInstance().init((Activity) context, new U8InitListener() {
			
			@Override
			public void onSwitchAccount(UToken token) {
				BelvaZoCore.sendLog("onSwitchAccount");
			}
			
			@Override
			public void onShareResult(int code, String msg) {
				
			}
			
			@Override
			public void onProductQueryResult(List<ProductQueryResult> results) {
				
			}
			
			@Override
			public void onPayResult(int payResult, String msg) {
				// Codes 10, 11 and 33 come from LeduSDK.pay (Ledu 1 gives 10; 3 and 4 give 11; a
				// cancel, 2, gives 33). mPayListener is the one stored by the latest payPlatform.
				switch (payResult) {
				case 10:
					mPayListener.onSuccess(new Bundle());
					break;
				case 11:
					mPayListener.onFailture(203, "支付失败");
					break;
				case 33:
					mPayListener.onFailture(203, "支付取消");
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onLogout() {
				if(isSelfChangeAccount) {
					isSelfChangeAccount = false;
				} else {			//没有切换账号，从浮点返回登录界面
					BelvaZoCore.sendLog("回调，onLogout");
					if(mBackToGameLoginListener != null) {
						mBackToGameLoginListener.onSuccess(new Bundle());
					} else {
						BelvaZoCore.sendLog("mBackToGameLoginListener is null! ");
					}
				}						
			}
			
			@Override
			public void onLoginResult(int loginResult, UToken token) {
				// Only 4 and 5 are handled: 4 goes to loginTo37 for server verification and 5
				// fails with 203. Any other code leaves the login listener uncalled.
				switch (loginResult) {
				case 4:
					BelvaZoCore.sendLog("妙聚登陆成功");
					loginTo37(token, mLoginListener);
					break;
				case 5:
					BelvaZoCore.sendLog("妙聚登陆失败");
					mLoginListener.onFailture(203, "登录失败");
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onInitResult(int code, String msg) {
				// 1 is init success; any other code is the platform's failure.
				if (code == 1) {
					initListener.onSuccess(new Bundle());
				} else {
					initListener.onFailture(code, msg);
				}
			}
		});
	}

	/**
	 * Sends the platform user name and id as JSON, with the raw token beside it, to
	 * verifyTokenRequst; a user id of 1024 is sent as "1024". The listener is a parameter so the
	 * result reaches the caller that started this login, even if mLoginListener is replaced
	 * meanwhile.
	 */
	private void loginTo37(UToken token, final SQResultListener loginListener) {
		String tokenStr = token.getToken();
		String puname = token.getUsername();
		String puid = ""+token.getUserID();
		HashMap<String, String> params = new HashMap<String, String>(2);
		params.put("puname", puname);
		params.put("puid", puid);
		
		String jsonStr = mapToJson(params);
		new MRequestManager(context).verifyTokenRequst(jsonStr, tokenStr, new MRequestCallBack() {
			
			@Override
			public void onRequestError(String error) {
				BelvaZoCore.sendLog("37登陆失败");
				// Cleared on both outcomes.
				verifyingToken = false;
				loginListener.onFailture(203, "登录失败");
			}
			
			@Override
			public void onRequestSuccess(String result) {
				BelvaZoCore.sendLog("37登陆成功");
				verifyingToken = false;
				loginSuccessCallBack(result, loginListener);
			}
		}, true);
	}	
	
	@Override
	protected void loginPlatform(SQResultListener listener) {
		mLoginListener = listener;
		BelvaZoCore.sendLog("调用U8登陆");
		U8Platform.getInstance().login((Activity)context);
	}

	@Override
	protected void payPlatform(Context context, String paySerial,
			String productName, String productDesc, String serverId,
			String serverName, String extend, String roleId, String roleName,
			int roleLevel, float price, int count, String productId,
			String payExtra, SQResultListener payListener) {

		// Stored for onPayResult. A second payment started before the first resolves replaces it,
		// so both results go to the newer listener.
		mPayListener = payListener;
		PayParams params = new PayParams();
		BelvaZoCore.sendLog("返回的数据：" + payExtra);
		// The notify URL sits in payExtra's pparam object. Malformed JSON or a missing key is only
		// printed, and the payment goes on with no notify URL.
		try {
			JSONObject json = new JSONObject(payExtra);
			String payNotifyUrl = json.getJSONObject("pparam").getString("payNotifyUrl");
			params.setPayNotifyUrl(payNotifyUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		params.setProductName(productName);
		// The buy count is fixed at 1 whatever count is passed. The price below is truncated to
		// whole units, so 6.99 is sent as 6.
		params.setBuyNum(1);
		params.setProductId(productId);
		params.setPrice((int)price);
		params.setProductDesc(productDesc);
		params.setRoleId(roleId);
		params.setRoleName(roleName);
		params.setRoleLevel(roleLevel);
		params.setServerId(serverId);
		params.setServerName(serverName);
		// The game's order serial rides in the extension, which LeduSDK.pay sends as the order's extra.
		params.setExtension(paySerial);
		
		U8Platform.getInstance().pay((Activity)context, params);
	}

	@Override
	public void login(Context context, SQResultListener listener) {
		super.login(context, listener);
	}
	
	@Override
	public void changeAccount(Context context, SQResultListener listener) {
		super.changeAccount(context, listener);
		// The flag is set before loginPlatform starts the new login, so the next onLogout is the
		// one swallowed.
		isSelfChangeAccount = true;
		mSwitchAccountListener = listener;
		loginPlatform(mSwitchAccountListener);
	}	
	
	@Override
	public void setBackToGameLoginListener(SQResultListener listener) {
		super.setBackToGameLoginListener(listener);
		mBackToGameLoginListener = listener;
	}	
	
	@Override
	public void logout(Context context, SQResultListener listener) {
		U8Platform.getInstance().logout();
		// The process is killed with System.exit(0) only when U8 reports onGameExit. super.logout
		// runs straight after the exit request without waiting for it.
		U8Platform.getInstance().exitSDK(new U8ExitListener() {
			@Override
			public void onGameExit() {
				System.exit(0);
			}
		});
		super.logout(context, listener);
	}
	
	/**
	 * Reads roleCTime, roleId, roleName, roleLevel, serverId and serverName, plus roleLevelMTime
	 * for type 4. A missing or non-numeric number makes valueOf throw NumberFormatException. The
	 * exception is caught, so fields after it stay unset: with roleCTime missing, only the data
	 * type is set.
	 */
	public UserExtraData mapToData(HashMap<String, String> params, int dataType) {
		UserExtraData data = new UserExtraData();
		try{
			data.setDataType(dataType);
			data.setRoleCreateTime(Long.valueOf(params.get("roleCTime")));
			data.setRoleID(params.get("roleId"));
			data.setRoleName(params.get("roleName"));  
			data.setRoleLevel(params.get("roleLevel"));  
			// The level-up time is read only for dataType 4, the level-up report.
			if(dataType == 4) {
				data.setRoleLevelUpTime(Long.valueOf(params.get("roleLevelMTime")));
			}
			data.setServerID(Integer.valueOf(params.get("serverId")));  
			data.setServerName(params.get("serverName"));
		} catch(Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public void creatRoleInfo(HashMap<String, String> params) {
		super.creatRoleInfo(params);
		// Type 2 is role creation, the only type LeduSDK.submitExtraData acts on. The 1 and 4 sent
		// by the other reports are passed on the same way.
		UserExtraData data = mapToData(params, 2);
		U8User.getInstance().submitExtraData(data);
	}

	@Override
	public void submitRoleInfo(HashMap<String, String> params) {
		super.submitRoleInfo(params);
		UserExtraData data = mapToData(params, 1);
		U8User.getInstance().submitExtraData(data);
	}


	@Override
	public void upgradeRoleInfo(HashMap<String, String> params) {
		super.upgradeRoleInfo(params);
		UserExtraData data = mapToData(params, 4);
		U8User.getInstance().submitExtraData(data);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		U8SDK.getInstance().onActivityResult( requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		U8SDK.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		U8SDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		U8SDK.getInstance().onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		U8SDK.getInstance().onResume();
		super.onResume();
	}

	@Override
	public void onStart() {
		U8SDK.getInstance().onStart();
		super.onStart();
	}

	@Override
	public void onStop() {
		U8SDK.getInstance().onStop();
		super.onStop();
	}
	
}
