/*
 * Keeps a process-wide registry of plugin class names and live plugin instances, keyed by integer
 * plugin type. loadPluginInfo must run first, because it fills the type-to-class map from
 * plugin_config.xml in assets; without it, every lookup returns null. getPlugin returns the cached
 * instance, or creates one by reflection through initPlugin. The class also reads the manifest
 * meta-data and the Base64-encoded developer_config.properties.
 */
package com.mirimex.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;

import com.mirimex.utils.Base64;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("UseSparseArrays")
public class PluginFactory {

	private static PluginFactory instance;
	/**
	 * Maps each type to a fully qualified class name and is filled only by loadPluginInfo. A later
	 * element with the same type replaces the earlier one.
	 */
	private Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();
	/**
	 * Maps each type to its instance and is filled only by initPlugin, so each type is
	 * instantiated at most once.
	 */
	private Map<Integer, IPlugin> loadedPlugins = new HashMap<Integer, IPlugin>();
	
	private PluginFactory() {
		
	}
	
	public static PluginFactory getInstance() {
		if(instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}
	
	public boolean isSupportPlugin(int pluginType) {
		return supportedPlugins.containsKey(pluginType);
	}
	
	public boolean isLoadedPlugin(int pluginType) {
		return loadedPlugins.containsKey(pluginType);
	}
	
	public String getPluginName(int pluginType) {
		if(supportedPlugins.containsKey(pluginType)) {
			return supportedPlugins.get(pluginType);
		}
		return null;
	}
	
	public Bundle getMetaData(Context context) {
		try {
			ApplicationInfo  ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(),PackageManager.GET_META_DATA);
			if(ai != null && ai.metaData != null) {
				return ai.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Returns an empty Bundle when the package lookup fails or there is no meta-data, so
		// callers never need a null check.
		return new Bundle();
	}
	
	public CustomData getSDKParams(Context context) {
		Map<String, String> params = SDKTools.getAssetPropConfig(context, "developer_config.properties");
		if(params != null) {
			for(String key : params.keySet()) {
				String val = params.get(key);
				// Replaces each value with its decoded text. Overwriting an existing key leaves
				// the key set unchanged, so the loop over it stays valid.
				val = new String(Base64.decode(val));
				params.put(key, val);
			}
		}
		return new CustomData(params);
	}
	
	public IPlugin getPlugin(int pluginType) {
		IPlugin plugin = null;
		if(!isSupportPlugin(pluginType)) {
			Log.e("MiriMex", "The config of the MiriMex is not support plugin type:" + pluginType);
		} else if(!isLoadedPlugin(pluginType)) {
			Log.e("MiriMex", "The plugin type:" + pluginType + " has not loaded, try to load it now");
			plugin = initPlugin(pluginType);
		} else {
			plugin = loadedPlugins.get(pluginType);
		}
		
		return plugin;
	}
	
	public IPlugin initPlugin(int pluginType) {
		try {
			if(!isSupportPlugin(pluginType)) {
				Log.e("MiriMex", "The config of the MiriMex is not support plugin type:" + pluginType);
				return null;
			}
			if(isLoadedPlugin(pluginType)) {
				Log.e("MiriMex", "The plugin type:" + pluginType + " has loaded");
				return null;
			}
			String name = this.getPluginName(pluginType);
			Class<?> pluginClass = Class.forName(name);
			IPlugin plugin = null;
			try {
				// The class needs an accessible no-argument constructor. If construction or the
				// cast fails, the exception is printed, nothing is cached and null is returned.
				plugin = (IPlugin) pluginClass.newInstance();
				loadedPlugins.put(pluginType, plugin);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return plugin;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public void initAllPlugins() {
		for(Integer pluginType : supportedPlugins.keySet()) {
			initPlugin(pluginType);
		}
	}
	
	public void loadPluginInfo(Context context) {
		String configs = SDKTools.getAssetConfigs(context, "plugin_config.xml");
		if(configs == null) {
			Log.e("MiriMex", "fail to load plugin_config.xml");
			return;
		}
		
		XmlPullParser xpp = Xml.newPullParser();
		try {
			xpp.setInput(new StringReader(configs));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = null;
				switch (eventType) {
				case XmlPullParser.START_TAG:
					nodeName = xpp.getName();
					if ("plugin".equals(nodeName)) {
						
						// Attributes are read by position, so each plugin element must give the
						// class name first and the numeric type second. For example, a class
						// followed by "2" registers it as type 2.
						String clsName = xpp.getAttributeValue(0);
						String type = xpp.getAttributeValue(1);
						int pluginType = Integer.parseInt(type);
						supportedPlugins.put(pluginType, clsName);
						Log.d("MiriMex", "Curr Supported Plugin: " + pluginType + "; name:" + clsName);
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
