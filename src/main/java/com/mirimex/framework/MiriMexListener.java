/*
 * Receives a result as separate type, code, message and data values.
 */
package com.mirimex.framework;

public interface MiriMexListener {

	public void onResult(int type, int code, String msg, CustomData data);
	
}
