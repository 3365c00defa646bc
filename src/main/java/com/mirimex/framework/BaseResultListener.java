/*
 * Receives each BaseResult that MiriMex.onBaseResult hands to its registered listeners.
 */
package com.mirimex.framework;

public interface BaseResultListener {

	public void onBaseResult(BaseResult result);
	
}
