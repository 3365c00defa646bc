/*
 * Integer result codes for plugin operations. Zero means success, and each value from one to eight
 * names a distinct failure or state, such as an unsupported or uninitialised plugin, bad
 * parameters, a timeout, a cancellation or a repeated call.
 */
package com.mirimex.framework;

public class DxResultCode {

	/**
	 * 操作成功
	 */
	public static final int CODE_OPERATE_SUCCESS = 0;
	
	/**
	 * 操作失败
	 */
	public static final int CODE_OPERATE_FAIL = 1;
	
	/**
	 * 插件不支持
	 */
	public static final int CODE_PLUGIN_UNSUPPORT = 2;
	
	/**
	 * 插件未初始化
	 */
	public static final int CODE_PLUGIN_UNINIT = 3;
	
	/**
	 * 参数不正确
	 */
	public static final int CODE_PARAM_ERROR = 4;
	
	/**
	 * 操作超时
	 */
	public static final int CODE_OPERATE_TIMEOUT = 5;
	
	/**
	 * 操作取消
	 */
	public static final int CODE_OPERATE_CANCEL = 6;
	
	/**
	 * 网络错误
	 */
	public static final int CODE_NETWORK_ERROR = 7;
	
	/**
	 * 操作进行中，重复操作
	 */
	public static final int CODE_OPERATE_DOING = 8;
	
}
