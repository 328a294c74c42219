// Stand-in: U8 framework replacement. A role report as MeldaTix fills it and LeduSDK reads it.
package com.u8.sdk;

public class UserExtraData {

	private int dataType;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private long roleCreateTime;
	private long roleLevelUpTime;
	private int serverID;
	private String serverName;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleLevelUpTime(long roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
