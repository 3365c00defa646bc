package com.mirimex.framework;

public interface IPlugin {

	/**
	 * Whether the plugin has a public method of this name.
	 */
	public boolean isSupportMethod(String methodName);
	
	/**
	 * Calls the plugin's public method of this name with the data.
	 */
	public Object invokeMethod(String methodName, CustomData data);
	
}
