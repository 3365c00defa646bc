/*
 * Wraps a HashMap from String keys to any Object, so values of loose type can pass between the
 * game and the plugins. Typed reads convert values as they come out, and the JSON form is built
 * from the same map.
 */
package com.mirimex.framework;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A map of String to Object passed between a game and the plugins.
 */
public class CustomData {

	private Map<String, Object> data = new HashMap<String, Object>();
	
	public CustomData() {
		
	}
	
	/**
	 * A null map gives empty data.
	 */
	public CustomData(Map<String, String> params) {
		if(params != null) {
			// Entries are copied, so later changes to the caller's map do not reach this data.
			data.putAll(params);
		}
	}
	
	public void put(String key, Object value) {
		data.put(key, value);
	}
	
	public Object get(String key) {
		return data.get(key);
	}
	
	public String getString(String key) {
		Object value = data.get(key);
		return value == null ? null : value.toString();
	}
	
	public boolean getBoolean(String key) {
		Object value = data.get(key);
		// A stored Boolean is returned as is. Anything else goes through its string form, so a
		// missing key or any text other than true (case ignored) gives false.
		return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getString(key));
	}
	
	public boolean contains(String key) {
		return data.containsKey(key);
	}
	
	public String toJSONString() {
		return new JSONObject(data).toString();
	}
	
	@Override
	public String toString() {
		return data.toString();
	}
}
