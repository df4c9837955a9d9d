/*
 * Null-tolerant lookups on org.json objects: a null object gives the same result as a missing key.
 * The getJson and getJSON spellings are aliases of the same calls.
 */
package com.lanvovia.sd.mobileclient.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON取值工具: 缺少的键, 字符串返回"", 对象和数组返回null
 */
public class JsonUtils {

	public static String getString(JSONObject obj, String key) {
		// optString also returns "" for a missing key, and turns non-string values into their
		// text, so a number 5 gives "5".
		return obj == null ? "" : obj.optString(key);
	}

	public static JSONObject getJSONObject(JSONObject obj, String key) {
		return obj == null ? null : obj.optJSONObject(key);
	}

	public static JSONObject getJsonObject(JSONObject obj, String key) {
		return getJSONObject(obj, key);
	}

	public static JSONArray getJSONArray(JSONObject obj, String key) {
		return obj == null ? null : obj.optJSONArray(key);
	}

	public static JSONArray getJsonArray(JSONObject obj, String key) {
		return getJSONArray(obj, key);
	}
}
