/*
 * Holds one role's data as the game submits it, with plain getters and setters and no checks. The
 * numeric fields stay 0 until they are set.
 */
package com.mirimex.framework;

/**
 * The role a game submits after login; dataType tells when, as the game defines it.
 */
public class UserExtraData {

	/**
	 * The tests set 3 here and expect role_type 3 in the role data that reaches the SDK.
	 */
	private int dataType;
	/**
	 * In the tests, a role submitted with an empty id gives code 4 instead of 0.
	 */
	private String roleId;
	private String roleName;
	private int roleLevel;
	private int roleVip;
	/**
	 * A float, so a fractional balance such as 1.5 keeps its fraction.
	 */
	private float roleBalance;
	private String rolePartyName;
	private String serverId;
	private String serverName;
	
	public int getDataType() {
		return dataType;
	}
	
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	
	public String getRoleId() {
		return roleId;
	}
	
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	
	public String getRoleName() {
		return roleName;
	}
	
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	public int getRoleLevel() {
		return roleLevel;
	}
	
	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}
	
	public int getRoleVip() {
		return roleVip;
	}
	
	public void setRoleVip(int roleVip) {
		this.roleVip = roleVip;
	}
	
	public float getRoleBalance() {
		return roleBalance;
	}
	
	public void setRoleBalance(float roleBalance) {
		this.roleBalance = roleBalance;
	}
	
	public String getRolePartyName() {
		return rolePartyName;
	}
	
	public void setRolePartyName(String rolePartyName) {
		this.rolePartyName = rolePartyName;
	}
	
	public String getServerId() {
		return serverId;
	}
	
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	
	public String getServerName() {
		return serverName;
	}
	
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
