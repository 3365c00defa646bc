package com.mirimex.framework;

public interface IDefaultPlugin extends IPlugin {

	/**
	 * This type covers both the user and the pay calls.
	 */
	public final static int PLUGIN_TYPE = DxConstants.PLUGIN_TYPE_DEFAULT;
	
	/**
	 * 登录
	 */
	public void login();
	
	/**
	 * 切换账号
	 */
	public void switchAccount();
	
	/**
	 * 注销
	 */
	public void logout();
	
	/**
	 * 提交额外的用户数据
	 * @param extraData
	 */
	public void submitExtraData(UserExtraData extraData);
	
	/**
	 * 支付
	 * @param params
	 */
	public void pay(PayParams params);
	
}
