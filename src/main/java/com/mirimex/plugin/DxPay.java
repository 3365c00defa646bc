package com.mirimex.plugin;

import com.mirimex.framework.DxConstants;
import com.mirimex.framework.IPayPlugin;
import com.mirimex.framework.PayParams;

public class DxPay extends DxBase {
	private static DxPay instance;
	
	/**
	 * initPlugin runs only on the first call, when the instance is created.
	 */
	public static DxPay getInstance() {
		if(instance == null) {
			instance = new DxPay();
			instance.initPlugin(DxConstants.PLUGIN_TYPE_PAY);
		}
		return instance;
	}
	
	/**
	 * With no pay plugin the payment goes through DxDefault.
	 */
	public void pay(PayParams params) {
		if(isPluginInited())
			((IPayPlugin)plugin).pay(params);
		else 
			DxDefault.getInstance().pay(params);
	}
}
