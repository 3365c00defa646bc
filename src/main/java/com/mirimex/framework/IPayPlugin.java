/*
 * Contract for a plugin that handles payment, registered as type 2.
 */
package com.mirimex.framework;

public interface IPayPlugin extends IPlugin {

	public final static int PLUGIN_TYPE = DxConstants.PLUGIN_TYPE_PAY;
	
	/**
	 * 支付
	 * @param params
	 */
	public void pay(PayParams params);
}
