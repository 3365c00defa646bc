/*
 * Lazily created singleton facade for the default plugin, type 0, which covers both user and pay
 * calls. Each method casts the plugin to IDefaultPlugin and forwards to it, and does nothing when
 * no plugin was loaded.
 */
package com.mirimex.plugin;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.IDefaultPlugin;
import com.mirimex.framework.PayParams;
import com.mirimex.framework.UserExtraData;

public class DxDefault extends DxBase {

	private static DxDefault instance;
	
	public static DxDefault getInstance() {
		if(instance == null) {
			instance = new DxDefault();
			// The class configured for type 0 must implement IDefaultPlugin, or the casts below
			// fail.
			instance.initPlugin(DxConstants.PLUGIN_TYPE_DEFAULT);
		}
		return instance;
	}
	
	public void login() {
		if(isPluginInited())
			((IDefaultPlugin)plugin).login();
	}
	
	public void switchAccount() {
		if(isPluginInited())
			((IDefaultPlugin)plugin).switchAccount();
	}
	
	public void logout() {
		if(isPluginInited())
			((IDefaultPlugin)plugin).logout();
	}
	
	public void submitExtraData(UserExtraData extraData) {
		if(isPluginInited())
			((IDefaultPlugin)plugin).submitExtraData(extraData);
	}
	
	public void pay(PayParams params) {
		if(isPluginInited())
			((IDefaultPlugin)plugin).pay(params);
	}
	
	public void setDirectLogin(boolean directLogin) {
		if(isPluginInited()) {
			CustomData data = new CustomData();
			data.put("directLogin", directLogin);
			// The call is routed by name, so it only has an effect if the plugin handles
			// "setDirectLogin" and reads the "directLogin" key.
			invokeMethod("setDirectLogin", data);
		}
	}
	
	
}
