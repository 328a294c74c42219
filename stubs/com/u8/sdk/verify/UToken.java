// Stand-in: U8 framework replacement. The verified login that U8SDK hands to MeldaTix.
package com.u8.sdk.verify;

public class UToken {

	private int userID;
	private String username;
	private String token;

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
