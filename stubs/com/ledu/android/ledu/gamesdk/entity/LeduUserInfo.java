// Stand-in for the Ledu channel SDK: the signed-in user.
package com.ledu.android.ledu.gamesdk.entity;

public class LeduUserInfo {

	private final String ssid;
	private final String uuid;
	private final String platformUserName;

	public LeduUserInfo(String ssid, String uuid, String platformUserName) {
		this.ssid = ssid;
		this.uuid = uuid;
		this.platformUserName = platformUserName;
	}

	public String getSsid() {
		return ssid;
	}

	public String getUuid() {
		return uuid;
	}

	public String getPlatformUserName() {
		return platformUserName;
	}
}
