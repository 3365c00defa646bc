package com.mirimex.framework;

public interface IPayPlugin extends IPlugin {

	/**
	 * Must equal DxConstants.PLUGIN_TYPE_PAY.
	 */
	public final static int PLUGIN_TYPE = 2;
	
	/**
	 * 支付
	 * @param params
	 */
	public void pay(PayParams params);
}
