/*
 * Static helpers that read device facts from Android system services and turn them into short
 * codes or strings for reporting: carrier, SIM state, network type, screen size, build and app
 * version, and a hashed device sign built from the MAC address and IMEI. Alongside them are format
 * checks for phone numbers and email addresses, masking of both for display, and helpers that dial
 * a number or show a toast. The methods share no state. Several catch their own exceptions and
 * fall back to null, an empty string or a default code, while others, such as the network and
 * carrier lookups, let exceptions through.
 */
package com.billing.sdkplus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.billing.sdkplus.h.HashUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceInfo {
	private static String getModel() {
		return Build.MODEL;
	}

	private static String getScreenResolution(Activity activity) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Width comes first, then height: a 720 by 1280 display gives "720*1280".
		return displaymetrics.widthPixels + "*" + displaymetrics.heightPixels;
	}
	public static String getOperatorType(Context context) { 
		// 根据SIM卡运营商代码返回：1 移动，2 联通，3 电信，4 其他
		String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator(); 
		// An empty operator code skips the checks and falls through to "4", as does any code not
		// listed.
		if (simOperator.length() > 0) { 
			if (simOperator.equals("46000") || simOperator.equals("46002")) { 
				return "1"; 
			} else if (simOperator.equals("46001")) { 
				return "2"; 
			} else if (simOperator.equals("46003")) { 
				return "3"; 
			} 
		}
		return "4";
	} 

	private static void callPhone(Context context, String phoneNumber) { 
		try { 
			// Any failure building or starting the call intent, such as a missing call permission,
			// is reported only by a toast, and the exception itself is dropped.
			Uri uri = Uri.parse("tel:" + phoneNumber); 
			Intent intent = new Intent(Intent.ACTION_CALL, uri); 
			context.startActivity(intent); 
		} catch (Exception e) { 
			showToast(context, "手机号有误");
		} 
	} 

	/**手机号验证**/
	private static boolean isMobileNumber(String phone_num) { 
		// Accepts a 13x or 15x prefix, or 18 followed by one of the bracketed digits, then 4 to 8
		// digits, so 7 to 11 characters in all. "13812345678" matches, while "12012345678" fails
		// on its prefix. A null number throws from the matcher.
		String reg = "^(13[0-9]|15[0-9]|18[7|8|9|6|5])\\d{4,8}$"; 
		return matchesRegex(reg, phone_num); 
	} 

	/**用正则reg匹配字符串str**/
	private static boolean matchesRegex(String reg, String str) { 
		// Compiles the pattern anew on every call. matches() requires the whole string to fit, not
		// just part of it.
		return Pattern.compile(reg).matcher(str).matches(); 
	} 

	/**获得sdk版本**/
	private static String getSdkVersion() { 
		return Build.VERSION.SDK_INT + ""; 
	} 

	private static String getDeviceSign(Context context) { 
		String temp = null; 
		try { 
			// A null MAC or IMEI is concatenated as the text "null". If hashing fails, HashUtil
			// returns null and so does this.
			temp = getMacAddress(context) + getImei(context); 
			temp = HashUtil.hash(temp); 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} 
		return temp; 
	}

	private static void showToast(Context context,String toast){
		Toast.makeText(context, toast, Toast.LENGTH_LONG).show();//toast显示文字信息
	}

	/**
	 * 手机号验证
	 * 
	 * @param  str
	 * @return 验证通过返回true
	 */
	private static boolean isMobilePhone(String str) {   
		return isMobileNumber(str); // 验证手机号
	}  

	/**
	 * Same check as matchesRegex, with the arguments in the opposite order.
	 */
	private static boolean matchesPattern(String str, String reg) { 
		Pattern pattern = Pattern.compile(reg); 
		Matcher matcher = pattern.matcher(str); 
		return matcher.matches(); 
	} 

	private static String getBuildInfo() {
		// Joins the parts with no separator and includes the model twice: model "X1", SDK "19" and
		// release "4.4" give "X119X14.4".
		return new StringBuilder().append(Build.MODEL).append(Build.VERSION.SDK)
				.append(Build.MODEL).append(Build.VERSION.RELEASE).toString(); 

	}

	private static String getMacAddress(Context context) { 
		String macAddress = null; 

		try { 
			// A missing WiFi service or connection info ends in a caught exception and a null
			// result, so callers such as getDeviceSign must accept null.
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo(); 
			macAddress = info.getMacAddress(); 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} 

		return macAddress; 
	}

	/**检查email的有效性**/
	private static boolean isEmail(String email) {
		String str = "\\w+@(\\w+\\.){1,3}\\w+";
		return matchesRegex(str, email);
	}

	private static String getImei(Context context) { 
		String imei = null; 

		try { 
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
			// Reading the device id can throw, for instance without the phone-state permission.
			// That is caught and null is returned.
			imei = telephonyManager.getDeviceId(); 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} 

		return imei; 
	}

	/**手机号码的简单模糊处理**/
	private static String maskPhone(String str) {
		String tempendnum="";
		try {
			if(str==null||"".equals(str)){
				str="";
				return str;
			}
			// Only 11-character numbers are masked, keeping the first three and last four
			// characters: "13812345678" becomes "138****5678". Any other length, null or empty
			// input yields "".
			if(str.length()!=11){
				str="";
				return str;
			}
			str=str.substring(0,3)+"****"+str.substring(7,11);
		} catch (Exception e) {
			str="";

		}
		return str;
	}

	/**获取sim卡状态**/
	private static String getSimState(Context ctx) {
		/**
		 * 返回
		 * 1 表示已插SIM卡
		 * 2 表示SIM卡没有准备好或不可用
		 */

		try {
			/**获取sim卡的状态
			 * sim卡已插入
			 * private static final int SIM_STATE_READY = 5;
			 * int SIM_STATE_ABSENT = 1;
			 */
			int simstate = ((TelephonyManager) ctx.getSystemService(ctx.TELEPHONY_SERVICE)).getSimState();
			// Only the ready state counts as a usable SIM. Absent, locked or unknown states and
			// lookup errors all give "2".
			if (TelephonyManager.SIM_STATE_READY == simstate) {
				return "1";
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		return "2";
	} 


	/**邮箱显示时的模糊处理*/
	private static String maskEmail(String email) {
		String str = "";
		try {
			if(email==null||"".equals(email)){
				str="";
				return str;
			} else {
				int index = email.indexOf("@") - 1;
				for (int i = 0; i < index; i++) {
					str = str + "*";
				}
				str = email.substring(0, 1) + str + email.substring(email.indexOf("@"));
				return str;
			}
		} catch (Exception e) {
			return "";
		}
	}
	/**获得app的版本号**/
	private static String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
		// Unlike getAppVersionName, a missing package propagates as NameNotFoundException instead
		// of becoming null.
		return context.getPackageManager().getPackageInfo(
				context.getPackageName(), 0).versionName; 
	}
	/**检查网络是否连接**/
	private static boolean isNetworkConnected(Context pContext){ 
		ConnectivityManager connectivity = (ConnectivityManager)pContext.getSystemService(Context.CONNECTIVITY_SERVICE); 
		// Connecting counts as connected for both mobile and WiFi, so this can return true before
		// any data can flow.
		State gprs = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState(); 
		State wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState(); 
		return ((gprs == State.CONNECTED) || (gprs == State.CONNECTING)) || 
				((wifi == State.CONNECTED) || (wifi == State.CONNECTING)); 
	} 

	private static boolean isWifiConnected(Context pContext){ 
		ConnectivityManager connectivity = (ConnectivityManager)pContext.getSystemService(Context.CONNECTIVITY_SERVICE); 
		State wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState(); 
		return  (wifi == State.CONNECTED) || (wifi == State.CONNECTING); 
	}

	/**获得网络连接类型
	 * 1 移动网络，类型为3G
	 * 2 移动网络，其他类型
	 * 3 WIFI
	 * 4 未连接
	 * **/
	public static String getNetworkType(Context pContext){ 
		ConnectivityManager connectivity = (ConnectivityManager)pContext.getSystemService(Context.CONNECTIVITY_SERVICE); 
		State gprs = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState(); 
		State wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState(); 
		// Mobile is tested before WiFi, so when both report connected or connecting, a mobile code
		// wins. The subtype comes from the active network: UMTS, HSDPA and the three EVDO
		// revisions give "1", and any other subtype, LTE included, gives "2".
		if ((gprs == State.CONNECTED) || (gprs == State.CONNECTING)) {

			//判断是否是3G网络 
			int type=connectivity.getActiveNetworkInfo().getSubtype();

			if(type == TelephonyManager.NETWORK_TYPE_UMTS 
					|| type == TelephonyManager.NETWORK_TYPE_HSDPA
					||type == TelephonyManager.NETWORK_TYPE_EVDO_0
					||type == TelephonyManager.NETWORK_TYPE_EVDO_A 
					||type == TelephonyManager.NETWORK_TYPE_EVDO_B){
				return "1";
			}else{
				return "2";
			}
		}else if ((wifi == State.CONNECTED) || (wifi == State.CONNECTING)) {
			return "3";
		}else{
			return "4";
		}
	} 

	/**获得当前手机运营的名称
	 * 中国移动	1
	 * 中国联通	2
	 * 中国电信	3
	 * 未知		4
	 * **/
	private static String getCarrierName(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = manager.getNetworkOperatorName();
		// Matches substrings of the registered network's display name rather than the SIM code
		// used by getOperatorType. A name with none of the three words, such as "China Mobile" in
		// Latin letters, gives "4".
		if (operator.indexOf("移动")!=-1) {
			return "1";
		}else if (operator.indexOf("联通")!=-1) {
			return "2";
		}else if (operator.indexOf("电信")!=-1) {
			return "3";
		}else {
			return "4";
		}
	}
	
	/**获取常量 111111111**/
	private static String getConstantCode(Context context){
		// Returns the same fixed string on every call and ignores the context.
		return "111111111";
	}

	// 获取app的versionName
	private static String getAppVersionName(Context context) {
		String versionName = null;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// A missing package is swallowed and leaves the result null.
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	/**判断网络是否可用**/
	private static boolean checkNetworkAvailable(Context context){
		boolean val=false; 
		try{
			ConnectivityManager cManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info=cManager.getActiveNetworkInfo();
			// No active network counts as unavailable. Whenever the result is false, a toast tells
			// the user, but an exception before that skips the toast and returns false.
			if(info!=null){
				val=info.isAvailable();
			}
			if(val==false){
				showToast(context,"网络不可用");
			}
		}catch(Exception e){
			System.out.println("Common:networkIsAvaiable---->"+e.getMessage());
		}
		return val;
	}
}
