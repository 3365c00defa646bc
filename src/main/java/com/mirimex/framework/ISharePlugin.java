package com.mirimex.framework;

public interface ISharePlugin extends IPlugin {

	/**
	 * Must equal DxConstants.PLUGIN_TYPE_SHARE.
	 */
	public final static int PLUGIN_TYPE = 3;
	
	/**
	 * 分享
	 * @param params
	 */
	public void share(ShareParams params);
	
}
