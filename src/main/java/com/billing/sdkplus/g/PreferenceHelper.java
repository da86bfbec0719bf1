/*
 * Reads and writes single string values in a named SharedPreferences file, catching and printing
 * any exception instead of throwing.
 */
package com.billing.sdkplus.g;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Activity 配置文件工具类
 */
public final class PreferenceHelper {

	/**
	 * 获取存放key,value中应用配置
	 */
	public static String getPreference(Context context,
			String preferenceKey, String preferenceName) {
		String result = null;
		try {
			SharedPreferences preferences = context
					.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
			// A missing key yields ""; null is returned only when opening the preferences throws.
			result = preferences.getString(preferenceKey, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 设置存放key,value中应用配置
	 */
	public static void putPreference(Context context, String preferenceKey,
			String preferenceValue, String preferenceName) {
		try {
			SharedPreferences preferences = context
					.getSharedPreferences(preferenceName,
							Context.MODE_WORLD_READABLE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(preferenceKey, preferenceValue);
			// commit writes synchronously, so a later getPreference on the same file name sees the
			// new value.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
