/*
 * Base class for the typed facades. A subclass calls initPlugin with its plugin type, which
 * fetches the plugin from PluginFactory and registers a result callback with MiriMex. Each call
 * then checks that a plugin exists before forwarding to it. Results whose plugin field equals this
 * type reach the MiriMexListener given to setListener.
 */
package com.mirimex.plugin;

import android.util.Log;

import com.mirimex.framework.BaseResult;
import com.mirimex.framework.BaseResultListener;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.DxConstants;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.MiriMexListener;
import com.mirimex.framework.IPlugin;
import com.mirimex.framework.PluginFactory;

public class DxBase {

	protected int pluginType = DxConstants.PLUGIN_TYPE_NONE;
	protected IPlugin plugin;
	
	private MiriMexListener listener = null;
	
	protected DxBase() {
		
	}
	
	protected void initPlugin(int type) {
		this.pluginType = type;
		plugin = PluginFactory.getInstance().getPlugin(pluginType);
		MiriMex.getInstance().setBaseResultListener(new BaseResultListener() {
			
			@Override
			public void onBaseResult(BaseResult result) {
				// The listener field is read only when a result arrives, so setListener may be
				// called before or after initPlugin.
				if(listener == null || result == null) {
					return;
				}
				// Results tagged with any other plugin type are dropped.
				if(result.getPlug() == pluginType) {
					listener.onResult(result.getType(), result.getCode(), 
							result.getMsg(), result.getData());
				}
			}
		});
	}
	
	protected boolean isPluginInited() {
		if(plugin == null) {
			Log.e("MiriMex", "The plugin is not support or not init: " + pluginType);
			return false;
		}
		return true;
	}
	
	public boolean isSupportMethod(String methodName) {
		if(isPluginInited())
			return plugin.isSupportMethod(methodName);
		return false;
	}
	
	public Object invokeMethod(String methodName) {
		Object result = null;
		if(isPluginInited()) {
			Log.e("MiriMex", "invokeMethod: " + methodName);
			// Both overloads return null when no plugin is loaded; this one passes null data.
			result = plugin.invokeMethod(methodName, null);
		}
		return result;
	}
	
	public Object invokeMethod(String methodName, CustomData data) {
		Object result = null;
		if(isPluginInited()) {
			Log.e("MiriMex", "invokeMethod: " + methodName);
			result = plugin.invokeMethod(methodName, data);
		}
		return result;
	}
	
	public void setListener(MiriMexListener listener) {
		this.listener = listener;
	}
	
}
