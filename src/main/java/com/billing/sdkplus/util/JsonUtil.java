/*
 * Reads a named JSON field as a string, giving an empty string when the field is absent.
 */
package com.billing.sdkplus.util;

import org.json.JSONObject;

/**
 * JSON 工具类
 */
public final class JsonUtil {

	/**
	 * 获取JSONObject中指定名称的字符串，没有时为空字符串
	 */
	public static String getString(JSONObject json, String name) {
		return json.optString(name);
	}
}
