package com.mirimex.framework;

/**
 * One outcome of a plugin: plug is the plugin type it belongs to, type a DxResultType and code a
 * DxResultCode.
 */
public class BaseResult {

	private int plug;
	private int type;
	private int code;
	private String msg;
	private CustomData data;
	
	public BaseResult(int plug, int type, int code, String msg) {
		this.plug = plug;
		this.type = type;
		this.code = code;
		this.msg = msg;
	}
	
	public int getPlug() {
		return plug;
	}
	
	public int getType() {
		return type;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public CustomData getData() {
		return data;
	}
	
	public void setData(CustomData data) {
		this.data = data;
	}
}
