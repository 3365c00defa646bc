package com.mirimex.framework;

public class DxConstants {

	/**
	 * 默认的包名
	 */
	public static final String DEFAULT_PKG_NAME = "com.mirimex.plugin";
	public static final String DX_APPID_NAME = "DX_APPID";
	public static final String DX_APPKEY_NAME = "DX_APPKEY";
	public static final String DX_AGENT_NAME = "DX_AGENT";
	public static final String DX_CHANNEL_NAME = "DX_CHANNEL";
	public static final String DX_SDK_VSCODE_NAME = "DX_SDK_VERSION_CODE";
	public static final String DX_AUTH_URL_NAME = "DX_AUTH_URL";
	public static final String DX_APP_PROXY_NAME = "DX_APPLICATION_PROXY_NAME";
	
	/**
	 * -1 means no plugin and is the starting pluginType in DxBase. The other values are each
	 * plugin interface's PLUGIN_TYPE and must match the type attribute in plugin_config.xml.
	 */
	public static final int PLUGIN_TYPE_NONE = -1;
	/**
	 * 默认插件类型
	 */
	public static final int PLUGIN_TYPE_DEFAULT = 0;
	
	/**
	 * 用户插件类型
	 */
	public static final int PLUGIN_TYPE_USER = 1;
	
	/**
	 * 支付插件类型
	 */
	public static final int PLUGIN_TYPE_PAY = 2;
	
	/**
	 * 分享插件类型
	 */
	public static final int PLUGIN_TYPE_SHARE = 3;
	
	/**
	 * 推送插件类型
	 */
	public static final int PLUGIN_TYPE_PUSH = 4;
}
