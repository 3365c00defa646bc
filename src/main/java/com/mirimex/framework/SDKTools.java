/*
 * Reads text and Java properties files from the app's assets. It returns null instead of throwing
 * when an asset is missing or cannot be read.
 */
package com.mirimex.framework;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {

	/**
	 * The text of the asset, or null when it is missing.
	 */
	public static String getAssetConfigs(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies in chunks of 4096 bytes until read returns -1, so an asset of any size is
			// read whole.
			for(int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			// Bytes are decoded as UTF-8 whatever the platform default is.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * The properties of the asset, or null when it is missing.
	 */
	public static Map<String, String> getAssetPropConfig(Context context, String name) {
		String configs = getAssetConfigs(context, name);
		if(configs == null) {
			return null;
		}
		Properties props = new Properties();
		try {
			props.load(new StringReader(configs));
		} catch (IOException e) {
			return null;
		}
		Map<String, String> params = new HashMap<String, String>();
		// Only properties whose keys and values are strings are copied into a new HashMap; an
		// empty file gives an empty map, not null.
		for(String key : props.stringPropertyNames()) {
			params.put(key, props.getProperty(key));
		}
		return params;
	}
}
