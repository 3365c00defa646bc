/*
 * Contract for a plugin that shares content, registered as type 3.
 */
package com.mirimex.framework;

public interface ISharePlugin extends IPlugin {

	public final static int PLUGIN_TYPE = DxConstants.PLUGIN_TYPE_SHARE;
	
	/**
	 * 分享
	 * @param params
	 */
	public void share(ShareParams params);
	
}
