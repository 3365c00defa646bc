/*
 * Sends user-account actions to the loaded user plugin once it is initialized, and otherwise
 * mostly to DxDefault. Login and extra-data submission use the plugin interface directly, while
 * the remaining actions first ask whether the plugin supports them by name.
 */
package com.mirimex.plugin;

import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.IUserPlugin;
import com.mirimex.framework.UserExtraData;

public class DxUser extends DxBase {
	/**
	 * Created and initialized on the first getInstance call, then shared by every later caller.
	 */
	private static DxUser instance;
	
	/**
	 * initPlugin runs only on the first call, when the instance is created.
	 */
	public static DxUser getInstance() {
		if(instance == null) {
			instance = new DxUser();
			instance.initPlugin(DxConstants.PLUGIN_TYPE_USER);
		}
		return instance;
	}
	
	public void login() {
		if(isPluginInited())
			((IUserPlugin)plugin).login();
		else 
			DxDefault.getInstance().login();
	}
	
	/**
	 * With a plugin loaded but lacking this method, nothing happens and DxDefault is not used.
	 */
	public void switchAccount() {
		if(isPluginInited()) {
			if(isSupportMethod("switchAccount"))
				invokeMethod("switchAccount");
		} else 
			DxDefault.getInstance().switchAccount();
	}
	
	public void logout() {
		if(isPluginInited()) {
			if(isSupportMethod("logout"))
				invokeMethod("logout");
		}  else 
			DxDefault.getInstance().logout();
	}
	
	public void submitExtraData(UserExtraData data) {
		if(isPluginInited())
			((IUserPlugin)plugin).submitExtraData(data);
		else 
			DxDefault.getInstance().submitExtraData(data);
	}
	
	/**
	 * There is no DxDefault path here, so without a plugin this does nothing.
	 */
	public void showAccountCenter() {
		if(isPluginInited()) 
			if(isSupportMethod("showAccountCenter"))
				invokeMethod("showAccountCenter");
	}
	
	public void exit() {
		if(isPluginInited()) 
			if(isSupportMethod("exit"))
				invokeMethod("exit");
	}
	
	public void setDirectLogin(boolean directLogin) {
		if(isPluginInited()) {
			if(isSupportMethod("setDirectLogin")) {
				// The flag travels to the plugin under the key "directLogin".
				CustomData customData = new CustomData();
				customData.put("directLogin", directLogin);
				invokeMethod("setDirectLogin", customData);
			}
		} else 
			DxDefault.getInstance().setDirectLogin(directLogin);
		
	}

	
}
