/*
 * Keeps one process-wide hub that links the application, the game activity and the plugins.
 * onAppCreate has PluginFactory load plugin information, and init later stores the activity, reads
 * the SDK params and asks PluginFactory to build all plugins. getContext, getCurrChannel and
 * runOnMainThread all use the activity stored by init. Results and lifecycle events fan out to
 * every registered listener or callback, in the order they were added.
 */
package com.mirimex.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's entry: DxApplication hands it the app's hooks, and a game activity calls init in
 * onCreate and hands it its lifecycle.
 */
public class MiriMex {

	private static MiriMex instance;
	private Activity context;
	private CustomData sdkParams;
	private List<BaseResultListener> listeners = new ArrayList<BaseResultListener>();
	private List<DxActivityCallback> activityCallbacks = new ArrayList<DxActivityCallback>();
	
	private MiriMex() {
		
	}
	
	public static MiriMex getInstance() {
		if(instance == null) {
			instance = new MiriMex();
		}
		return instance;
	}
	
	public void onAppAttachBaseContext(Application application, Context base) {
		Log.d("MiriMex", "onAppAttachBaseContext");
	}
	
	public void onAppCreate(Application application) {
		PluginFactory.getInstance().loadPluginInfo(application);
	}
	
	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		Log.d("MiriMex", "onAppConfigurationChanged");
	}
	
	/**
	 * The SDK params are read before any plugin is built, as the plugins read them when built.
	 */
	public void init(Activity activity) {
		this.context = activity;
		sdkParams = PluginFactory.getInstance().getSDKParams(activity);
		PluginFactory.getInstance().initAllPlugins();
	}
	
	public Activity getContext() {
		return context;
	}
	
	public CustomData getSDKParams() {
		return sdkParams;
	}
	
	/**
	 * The DX_CHANNEL meta-data, 0 when absent.
	 */
	public int getCurrChannel() {
		return PluginFactory.getInstance().getMetaData(context).getInt(DxConstants.DX_CHANNEL_NAME, 0);
	}
	
	/**
	 * Every listener given is kept: each wrapper registers its own.
	 */
	public void setBaseResultListener(BaseResultListener listener) {
		// Duplicates are not filtered, so a listener added twice gets each result twice.
		listeners.add(listener);
	}
	
	public void onBaseResult(BaseResult result) {
		// The loop walks a copy, so a listener that registers another listener during dispatch
		// does not disturb it. The new listener first hears the next result.
		for(BaseResultListener listener : new ArrayList<BaseResultListener>(listeners)) {
			listener.onBaseResult(result);
		}
	}
	
	public void setActivityCallback(DxActivityCallback callback) {
		// Callbacks are appended and never removed here; each lifecycle method below calls them in
		// insertion order.
		activityCallbacks.add(callback);
	}
	
	public void runOnMainThread(Runnable runnable) {
		// Posts to the UI thread of the activity stored by init, so init must have run first, or
		// context is still null.
		context.runOnUiThread(runnable);
	}
	
	public void onRestart() {
		// This loop walks the live list, so a callback that adds another callback while it runs
		// makes the iterator throw ConcurrentModificationException.
		for(DxActivityCallback callback : activityCallbacks) {
			callback.onRestart();
		}
	}
	
	public void onResume() {
		for(DxActivityCallback callback : activityCallbacks) {
			callback.onResume();
		}
	}
	
	public void onPause() {
		for(DxActivityCallback callback : activityCallbacks) {
			callback.onPause();
		}
	}
	
	public void onStop() {
		for(DxActivityCallback callback : activityCallbacks) {
			callback.onStop();
		}
	}
	
	public void onDestroy() {
		for(DxActivityCallback callback : activityCallbacks) {
			callback.onDestroy();
		}
	}
	
	public void onNewIntent(Intent intent) {
		for(DxActivityCallback callback : activityCallbacks) {
			callback.onNewIntent(intent);
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		for(DxActivityCallback callback : activityCallbacks) {
			callback.onActivityResult(requestCode, resultCode, intent);
		}
	}
}
