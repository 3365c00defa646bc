package com.mirimex.framework;

import android.content.Intent;

/**
 * The game activity's lifecycle, handed on by MiriMex to the plugins.
 */
public interface DxActivityCallback {

	public void onRestart();
	
	public void onResume();
	
	public void onPause();
	
	public void onStop();
	
	public void onDestroy();
	
	public void onNewIntent(Intent intent);
	
	public void onActivityResult(int requestCode, int resultCode, Intent intent);
	
}
