/*
 * Bridges the Ledu platform SDK to U8SDK. initSDK registers Ledu's switch-account and login
 * listeners and an activity callback, and Ledu's results are passed on through U8SDK.onResult,
 * onLoginResult and onLogout. login, switchLogin, submitExtraData and pay forward requests to the
 * LeduCommplatform instance built from U8SDK's context. getInstance creates one instance on first
 * call and reuses it.
 */
package com.u8.sdk;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ledu.android.ledu.gamesdk.LeduCommplatform;
import com.ledu.android.ledu.gamesdk.api.OnLoginListener;
import com.ledu.android.ledu.gamesdk.api.OnPayDoneListener;
import com.ledu.android.ledu.gamesdk.api.OnSwitchAccountListener;
import com.ledu.android.ledu.gamesdk.entity.LeduOrderInfo;
import com.ledu.android.ledu.gamesdk.entity.LeduUserInfo;
import com.ss.android.common.applog.TeaAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * u8Sdk的implements class
 *
 */
public class LeduSDK {

	private static LeduSDK instance;

	public static LeduSDK getInstance() {
		if (instance == null) {
			instance = new LeduSDK();
		}
		return instance;
	}

	public void initSDK(SDKParams params) {

		parseSDKParams(params);

		initSDK();
	}

	/**
	 * Sdk初始化
	 */
	private void initSDK() {

		// Success is reported with code 1 before any Ledu listener is registered, so init is
		// declared done without waiting on the platform.
		U8SDK.getInstance().onResult(1, "init success");
		LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).setSwitchAccountListener(new OnSwitchAccountListener() {
			@Override
			public void switchAccountCallBack(int state, LeduUserInfo info) {
				// state =1切换账号成功，从新登录
				if (1 == state) {
				    // Only state 1 counts as a switch. U8SDK.onLogout then runs, which MeldaTix may
				    // swallow once.
				    U8SDK.getInstance().onLogout();
                }
			}
		});
		LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).setOnLoginListener(new OnLoginListener() {
			@Override
			public void loginSuccess(LeduUserInfo info) {
				// 登录回调
				String ledu_ssid = info.getSsid();
				String ledu_uuid = info.getUuid();
				String ledu_platformUserName = info.getPlatformUserName();
				// The JSON keys ssid, ledu_uuid and ledu_platformUserName form the login result
				// U8SDK receives. If building it throws, the exception is only printed and no
				// login result is reported.
				try {
					JSONObject object = new JSONObject();
					object.put("ssid",ledu_ssid);
					object.put("ledu_uuid",ledu_uuid);
					object.put("ledu_platformUserName",ledu_platformUserName);
					U8SDK.getInstance().onLoginResult(object.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A failed login reports nothing to U8SDK.
			@Override
			public void loginFail() {

			}
		});

		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onCreate() {
				super.onCreate();
			}

			@Override
			public void onResume() {
				super.onResume();
				// collectInfo gets "2" on resume, "1" on pause and "3" on destroy. Pause sends it
				// before the superclass hook, while resume sends it after.
				LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).collectInfo("2");
				TeaAgent.onResume(U8SDK.getInstance().getContext());
			}

			@Override
			public void onPause() {
				LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).collectInfo("1");
				super.onPause();
				TeaAgent.onPause(U8SDK.getInstance().getContext());
			}

			@Override
			public void onDestroy() {
				LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).collectInfo("3");
				LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).hideToolbar();
				super.onDestroy();
			}
		});
	}

	public void parseSDKParams(SDKParams data) {
	}

	/**
	 * 登陆
	 */
	public void login() {
		// 登录跳转
		Log.e("LDSDKLOGIN", "============LOGIN");
		LeduCommplatform.getInstance(U8SDK.getInstance().getContext())
				.goLoginNew(U8SDK.getInstance().getContext());
	}

	/**
	 * 切换账号
	 */
	public void switchLogin() {
		LeduCommplatform.getInstance(U8SDK.getInstance().getContext())
				.switchAccount();
	}

	/**
	 * 数据上报
	 */
	public void submitExtraData(UserExtraData params) {
		// Only type 2, role creation, is forwarded; other types, such as 1 and 4, are ignored. An
		// empty or null role name shows a toast and returns before createRole.
		switch (params.getDataType()) {
			case 2:
				HashMap<String, String> datas = new HashMap<String, String>();
				String createdRoleName = params.getRoleName();

				if (TextUtils.isEmpty(createdRoleName)) {
					Toast.makeText(U8SDK.getInstance().getContext(), "角色名不可为空", Toast.LENGTH_SHORT).show();
					return;
				} else {
					datas.put("role_name", createdRoleName);
				}
				LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).createRole(datas);
				break;
			default:
				break;

		}
	}

	/**
	 * 支付
	 */
	public void pay(PayParams data) {

		LeduOrderInfo info = new LeduOrderInfo();
		info.setGame_order_id(data.getOrderID());// 联运包订单号
		info.setDesc(data.getProductDesc());// 商品简单描述
		info.setServer_id(data.getServerId());// 游戏区服id
		info.setRole_name(data.getRoleName());// 角色名称
		// 商品所需付款金额
		info.setPay_money(data.getPrice());
		info.setExtra(data.getExtension());
		Log.d("TAG0000", data.getOrderID());
		LeduCommplatform.getInstance(U8SDK.getInstance().getContext()).payNew(U8SDK.getInstance().getContext(),info,new OnPayDoneListener() {
			@Override
			public void payDoneCallBack(int code, LeduOrderInfo orderInfo) {
				// Codes 3 and 4 both report 11, so a repeated payment looks like any other failure
				// to U8. Codes outside 1 to 4 report nothing.
				switch (code) {
				case 1:
					U8SDK.getInstance().onResult(10, "pay success");
					// 支付成功
					break;
				case 2:
					U8SDK.getInstance().onResult(33, "pay cancel");
					// 用户取消
					break;
				case 3:
					U8SDK.getInstance().onResult(11, "pay fail");
					// 支付失败
					break;
				case 4:
					U8SDK.getInstance().onResult(11, "pay fail");
					// 重复支付
					break;
				default:
					break;
				}
			}
		} );
	}
}
