/*
 * Maps DeviceInfo's network type to status codes "0" to "3". Type "4" and any exception both
 * become "0", not connected.
 */
package com.billing.sdkplus.d;

import android.content.Context;

import com.billing.sdkplus.util.DeviceInfo;

/**
 * 网络状态
 */
public final class NetworkStatus {

	/**
	 * 获得网络状态
	 * 0 未连接
	 * 1 移动网络，类型为3G
	 * 2 移动网络，其他类型
	 * 3 WIFI
	 */
	public static String getState(Context context) {
		try {
			String type = DeviceInfo.getNetworkType(context);
			// For example, type "4" yields "0", while "3" (WIFI) passes through unchanged.
			return "4".equals(type) ? "0" : type;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0";
	}
}
