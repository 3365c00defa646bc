/*
 * Contract for a user plugin, type 1, that covers login and submitting extra user data.
 */
package com.mirimex.framework;

public interface IUserPlugin extends IPlugin {

	public final static int PLUGIN_TYPE = DxConstants.PLUGIN_TYPE_USER;
	
	/**
	 * 登录
	 */
	public void login();
	
	/**
	 * 提交额外的用户数据
	 * @param extraData
	 */
	public void submitExtraData(UserExtraData extraData);
	
}
