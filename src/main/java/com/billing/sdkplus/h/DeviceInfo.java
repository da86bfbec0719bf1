/*
 * Collects device and network facts as short strings for the statistics upload. Most getters wrap
 * their system-service call in a try block and fall back to a fixed default ("", "2" or "4")
 * instead of throwing; the screen helpers and isNetworkConnected have no such guard. getDeviceKey
 * and getHardwareKey combine the private MAC and device-ID getters and pass the result through
 * HashUtil.hash. Only getOperatorType, getDeviceKey and getFixedId are public, and
 * StatisticsManager.sendStatistics calls all three.
 */
package com.billing.sdkplus.h;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备信息工具类
 */
public class DeviceInfo {

	/** 发送接口中信息code */
	private static final String KEY_CODE = "code";
	private static final String KEY_L = "l";
	private static final String KEY_S = "s";
	private static final String KEY_TYPE = "type";

	/**
	 * Neither constructor assigns this field.
	 */
	StatisticsManager statisticsManager;

	private DeviceInfo(StatisticsManager statisticsManager) {
	}

	public DeviceInfo() {

	}

	/**
	 * 获取硬件信息
	 * 
	 */
	private static String getModel() {
		String sign = "";
		try {
			sign = Build.MODEL;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * 获取屏幕大小
	 * 
	 */
	private static String getScreenSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Formatted as width*height in pixels, for example "720*1280".
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 */
	private static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 * 
	 */
	private static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * 获取系统版本
	 * 
	 */
	private static String getSdkVersion() {
		String sign = "";
		try {
			sign = Build.VERSION.SDK;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * 获取设备ID
	 * 
	 */
	private static String getDeviceId(Context context) {
		String sign = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Reading the device ID needs the phone-state permission; a SecurityException is
			// caught and leaves "".
			sign = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * 获取运营商类型
	 * 
	 */
	public static String getOperatorType(Context con) {
		// Stays "4" when the operator string is empty or unrecognised, or when the lookup throws.
		String op = "4";// 默认未知运营商
		try {
			TelephonyManager manager = (TelephonyManager) con
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = manager.getSimOperator();
			if (imsi.length() > 0) {
				// "46000" and "46002" both map to "1", so two operator codes share one type.
				if (imsi.equals("46000") || imsi.equals("46002")) {
					op = "1";// "中国移动";
				} else if (imsi.equals("46001")) {
					op = "2";// "中国联通";
				} else if (imsi.equals("46003")) {
					op = "3";// "中国电信";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return op;
	}

	/**
	 * 获取联网方式
	 * 
	 */
	private static String getNetworkType(Context context) {
		// Result codes: "1" or "2" for mobile, "3" for Wi-Fi, "4" when neither is connected or any
		// lookup throws.
		String type = "4";// 默认未联网

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 检测移动网络是否连接
			State state = connectivityManager.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE).getState();
			// 检测wifi是否连接
			State state2 = connectivityManager.getNetworkInfo(
					ConnectivityManager.TYPE_WIFI).getState();

			// 判断移动网络是否连接
			if (state == State.CONNECTED || state == State.CONNECTING) {
				// Mobile is tested first, so when mobile and Wi-Fi are both up the result is "1"
				// or "2", never "3".
				int netType = connectivityManager.getActiveNetworkInfo()
						.getSubtype();
				// The five listed subtypes give "1"; any other mobile subtype, such as EDGE, gives
				// "2".
				if (netType == TelephonyManager.NETWORK_TYPE_EVDO_0
						|| netType == TelephonyManager.NETWORK_TYPE_EVDO_A
						|| netType == TelephonyManager.NETWORK_TYPE_EVDO_B
						|| netType == TelephonyManager.NETWORK_TYPE_HSDPA
						|| netType == TelephonyManager.NETWORK_TYPE_UMTS) {
					type = "1";
				} else {
					type = "2";
				}
			} else if (state2 == State.CONNECTED || state2 == State.CONNECTING) {
				type = "3";// 3 wifi
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return type;
	}

	/**
	 * 判断网络是不是可用状态
	 * 
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	private static boolean isNetworkConnected(Context context) {
		// Unlike getNetworkType this has no try block, so a failing lookup propagates to the
		// caller.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 检测移动网络是否连接
		State state = connectivityManager.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE).getState();
		// 检测wifi是否连接
		State state2 = connectivityManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();

		// 判断移动网络是否连接
		if (state == State.CONNECTED || state == State.CONNECTING) {
			return true;
		} else if (state2 == State.CONNECTED || state2 == State.CONNECTING) {
			return true;

		} else {
			return false;
		}
	}

	/**
	 * 获取物理地址
	 * 
	 */
	private static String getMacAddress(Context context) {
		String sign = "";
		try {
			WifiManager wifiMgr = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			sign = wifiInfo.getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * SIM卡状态
	 * 
	 */
	private static String getSimStatus(Context context) {
		String isSim = "2"; // 默认没有SIM卡
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			int simState = tm.getSimState();
			// Any state other than READY, including absent or locked, leaves "2".
			if (TelephonyManager.SIM_STATE_READY == simState) {
				isSim = "1"; // 1 有SIM卡
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return isSim;
	}

	/**
	 * 获得设备编号（MAC地址+设备ID）
	 * 
	 */
	public static String getDeviceKey(Context context) {
		String key = "";
		try {
			// The MAC comes first and the device ID second; if either getter fell back to "", only
			// the other contributes to the hash input.
			key = HashUtil.hash(getMacAddress(context) + getDeviceId(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return key;
	}

	/**
	 * 获得设备编号（型号+MAC地址+设备ID）
	 * 
	 */
	private static String getHardwareKey(Context context) {
		String key = "";
		try {
			// Same input as getDeviceKey with the model prepended, so the key changes if any of
			// the three parts changes.
			key = HashUtil.hash(getModel() + getMacAddress(context)
					+ getDeviceId(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return key;
	}

	/**
	 * 获取固定ID
	 * 
	 */
	public static String getFixedId(Context context) {
		String key = "";
		try {
			// Returns the same constant for every device, whatever context is passed.
			key = "111111111";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return key;
	}

}
