/*
 * Turns on the device's mobile data through the telephony service, and logs the failure instead of
 * throwing when the call fails.
 */
package com.billing.sdkplus.d;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.billing.sdkplus.util.LogUtil;

/**
 * 移动数据开关
 */
public final class MobileDataSwitcher {

	private static final String TAG = "MobileDataSwitcher";

	/**
	 * 打开移动数据网络
	 */
	public void openMobileData(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception from this call is caught below. It shows up only when LogUtil debug is
			// on.
			tm.setDataEnabled(true);
		} catch (Exception e) {
			LogUtil.log(TAG, "打开移动网络失败：" + e);
		}
	}
}
