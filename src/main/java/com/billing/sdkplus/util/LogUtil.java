/*
 * Routes debug, info and stdout output through one static flag. The flag is off by default, so
 * nothing is emitted until setDebug(true) is called.
 */
package com.billing.sdkplus.util;

import android.util.Log;

/**
 * 日志工具类，只在调试模式下输出
 */
public final class LogUtil {

	private static boolean debug = false;

	/**
	 * 设置是否为调试模式
	 */
	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void log(String tag, String msg) {
		if (debug) {
			Log.i(tag, msg);
		}
	}

	public static void print(String msg) {
		if (debug) {
			System.out.println(msg);
		}
	}
}
