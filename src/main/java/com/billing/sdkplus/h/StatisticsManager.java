/*
 * Uploads one encrypted statistics record by HTTP POST and reports whether the server answered
 * with code "0". sendStatistics builds a pipe-separated record from its arguments and DeviceInfo
 * and encrypts it with a key derived from a fresh random string. sendLog then posts the fields l,
 * s and type through sendWithRetry and parses the JSON reply. sendWithRetry falls back from a
 * plain attempt to forcing Wi-Fi on, and then to turning Wi-Fi off and mobile data on, so it can
 * block for tens of seconds and has to run off the UI thread.
 */
package com.billing.sdkplus.h;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.billing.sdkplus.encoding.RawResources;
import com.billing.sdkplus.d.MobileDataSwitcher;
import com.billing.sdkplus.d.NetworkStatus;
import com.billing.sdkplus.util.LogUtil;
import com.billing.sdkplus.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 访问网络接口类
 */
@SuppressWarnings("deprecation")
public final class StatisticsManager {

	/** log标记 */
	private static final String LOG_TAG = "StatisticsMgr";

	/** 发送请求URL */
	private static final String API_URL = "http://api.billing.example/?ct=pc_index&ac=log";

	/**
	 * 发送网络请求(切移动网络和wifi的三种设置)
	 */
	@SuppressWarnings("unused")
	private String sendWithRetry(Context c, String url, Map param, Handler handler) {

		// Stays null only when every attempt throws; a non-200 reply is not an exception, so it
		// returns "" after the first post.
		String result = null;
		try {
			// 直接去访问
			LogUtil.log(LOG_TAG, "第一次，直接去访问");
			result = postForm(url, param);

		} catch (Exception e) {

			// 直接在wifi环境下去访问
			try {
				LogUtil.log(LOG_TAG, "第二次。网络不通，打开wifi");
				// The boolean from enableWifi is ignored; the second post runs even if Wi-Fi never
				// came up.
				enableWifi(c);
				result = postForm(url, param);

			} catch (Exception e2) {

				// 关闭wifi，打开2g/3g后再访问
				try {
					LogUtil.log(LOG_TAG, "第三次。wifi不可以用，关wifi，打开2g，3g");
					// Also ignores whether mobile data came up; if this post throws, the chain
					// ends.
					switchToMobileNetwork(c);
					result = postForm(url, param);
					if (result.equals(null)) {
						Thread.sleep(500);
						result = postForm(url, param);
					}
				} catch (Exception e3) {
					if (e3 instanceof java.lang.IllegalStateException) {
						e3.printStackTrace();
					} else {
						LogUtil.print("没有找到可以的网络");
						result = null;
					}

				}
			}
		}
		return result;
	}

	/**
	 * 发送HTTP请求
	 */
	private static String postForm(String url, Map params) throws Exception {

		LogUtil.print("++++++++++++ send request ++++++++++++++");
		LogUtil.log(LOG_TAG, "url:" + url);
		LogUtil.log(LOG_TAG, "param:" + params);
		LogUtil.print("++++++++++++++++++++++++++++++++++++++");

		// 发送请求
		HttpPost httpPost = new HttpPost(url);
		// 设置参数
		HttpParams httpParameters = httpPost.getParams();
		// Connection and read each time out after 30000 ms, and the resulting exception makes
		// sendWithRetry move on to its next attempt.
		httpParameters.setParameter("http.connection.timeout", 30000); // 连接超时及超时异常
		httpParameters.setParameter("http.socket.timeout", 30000); // 等待超时及超时异常

		List formParams = new ArrayList();

		if (params != null && params.size() > 0) {
			for (Entry e : (Set<Entry>) params.entrySet()) {
				// Each value is turned into text with "" + value, so a null value is sent as the
				// string "null".
				formParams.add(new BasicNameValuePair((String) e.getKey(), ""
						+ e.getValue()));
			}
		}
		httpPost.setEntity(new UrlEncodedFormEntity(formParams, HTTP.UTF_8));

		String responseString = "";
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse response = httpClient.execute(httpPost);
		int httpCode = response.getStatusLine().getStatusCode();

		// Any status other than 200 is logged and returns "", which parseResponseCode treats as an
		// empty reply.
		if (httpCode == 200) {
			responseString = EntityUtils.toString(response.getEntity(),
					HTTP.UTF_8);

		} else {
			LogUtil.log(LOG_TAG, "访问不到服务器，返回httpcode=" + httpCode + "；不等于200");
		}
		LogUtil.print("--------------http respnose------------------");
		LogUtil.log(LOG_TAG, "result=" + responseString);
		LogUtil.print("---------------------------------------------");

		return responseString;
	}

	/**
	 * 获取JSONObject中指定名称的字符串
	 * 
	 */
	private static String getJsonString(JSONObject json, String name) {
		try {
			if (json == null) {
				return "";
			}

			Object obj = json.opt(name);
			// A missing key gives "" instead of throwing.
			return obj == null ? "" : obj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 *  返回接口中发回信息code
	 */
	private Map parseResponseCode(String result) {
		try {
			// Null or empty input returns null, and malformed JSON is caught and also returns
			// null.
			if (result != null && !"".equals(result)) {
				JSONObject json = new JSONObject(result);
				Map map = new HashMap();
				// Only the code field is kept; every other reply field is dropped.
				map.put("code", getJsonString(json, "code"));
				return map;
			} else {
				LogUtil.log(LOG_TAG, "json字符串为空，或者为null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	private boolean sendLog(Context c, String l, String s, String type, String url) {

		try {
			LogUtil.log(LOG_TAG, "16、日志");
			LogUtil.log(LOG_TAG, "l=" + l);
			LogUtil.log(LOG_TAG, "s=" + s);
			LogUtil.log(LOG_TAG, "type=" + type);
			LogUtil.log(LOG_TAG, "url=" + url);
			Map param = new HashMap();
			param.put("l", l);
			param.put("s", s);
			param.put("type", type);

			// A null reply or unparsable JSON gives a null map; the get below then throws inside
			// the try, so the method returns false.
			Map result = parseResponseCode(sendWithRetry(c, url, param, null));

			String resultCode = (String) result.get("code");

			// Success means the code is exactly the string "0"; numeric JSON 0 also matches,
			// because getJsonString stringifies it.
			return (resultCode != null && "0".equals(resultCode));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 开启WIFI网络
	 * 
	 */
	private static boolean enableWifi(Context c) {

		boolean isOpen = false;
		// 打开WiFi网络
		LogUtil.log(LOG_TAG, "打开wifi");

		WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is switched on only while NetworkStatus reports "0".
		if ("0".equals(NetworkStatus.getState(c))) {
			wm.setWifiEnabled(true);
		}
		LogUtil.log(LOG_TAG, "轮循等待打开wif");
		int p = 0;
		int max = 20;
		// With max 20, ++p reaches 20 on the twentieth check, so the loop sleeps at most 19 times,
		// about 19 seconds.
		while ("0".equals(NetworkStatus.getState(c)) && (++p != max)) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				LogUtil.print(e.toString());
			}
		}
		if ("0".equals(NetworkStatus.getState(c))) {
			LogUtil.log(LOG_TAG, "wifi网络打不开!");
			isOpen = false;
		} else {
			LogUtil.log(LOG_TAG, "wifi网络已打开!");
			isOpen = true;
		}
		return isOpen;

	}

	/**
	 * 关闭WIFI网络并切换到移动网络
	 * 
	 */
	private static boolean switchToMobileNetwork(Context c) {

		boolean isOpen = false;
		// 先关闭WiFi网络，在打开3G网络
		LogUtil.log(LOG_TAG, "关闭wifi");
		WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		if (wm.isWifiEnabled()) {
			System.out.println("into wifi enable");
			wm.setWifiEnabled(false);
		}
		// 轮循直到关闭wifi
		int p = 0;
		int max = 5;

		// With max 5 this waits at most four seconds for Wi-Fi to report disabled, then continues
		// regardless.
		while (wm.isWifiEnabled() && (++p != max)) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				LogUtil.print(e.toString());
			}
		}
		// Mobile data is opened only when the state is neither "1" nor "2", the two states that
		// count as success below.
		if (!"1".equals(NetworkStatus.getState(c)) && !"2".equals(NetworkStatus.getState(c))) {
			LogUtil.log(LOG_TAG, "开启移动网络");
			MobileDataSwitcher switcher = new MobileDataSwitcher();

			switcher.openMobileData(c);

			p = 0;
			max = 20;

			while ("0".equals(NetworkStatus.getState(c)) && (++p != max)) {

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					LogUtil.print(e.toString());
				}

			}
		}
		if (!"1".equals(NetworkStatus.getState(c)) && !"2".equals(NetworkStatus.getState(c))) {
			LogUtil.log(LOG_TAG, "不能打开2G，3G");
			isOpen = false;
		} else {
			LogUtil.log(LOG_TAG, "已关闭WIFI,打开2G，3G");
			isOpen = true;
		}
		return isOpen;
	}

	/**
	 * 开启移动网络和WIFI网络
	 * 
	 */
	private static boolean enableMobileNetwork(Context c) {

		boolean isOpen = true;
		LogUtil.log(LOG_TAG, "打开移网");

		if ("1".equals(NetworkStatus.getState(c))
				|| "1".equals(NetworkStatus.getState(c))) {
		} else {
			MobileDataSwitcher switcher = new MobileDataSwitcher();
			switcher.openMobileData(c);
		}

		LogUtil.log(LOG_TAG, "打开wifi");

		WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		if ("0".equals(NetworkStatus.getState(c))) {
			wm.setWifiEnabled(true);
		}
		LogUtil.log(LOG_TAG, "轮循等待");

		// 轮循判断网络是否开启.
		int p = 0;
		int max = 20;
		while ("0".equals(NetworkStatus.getState(c)) && (++p != max)) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				LogUtil.print(e.toString());
			}
		}
		// Any state other than "0" after polling counts as open.
		if ("0".equals(NetworkStatus.getState(c))) {
			LogUtil.log(LOG_TAG, "网络打不开!");
			isOpen = false;
		} else {
			LogUtil.log(LOG_TAG, "网络已打开!");
			isOpen = true;
		}
		return isOpen;
	}

	/**
	 * 构造方法
	 * 
	 */
	public StatisticsManager() {
	}

	/**
	 * 发送统计
	 * 
	 */
	public boolean sendStatistics(String type, String appId, String channelId,
			String payCode, String payPrice, String eventId, String sdkId, String extra, Context context) {
		boolean flag=false;
		try {
			String deviceHash = DeviceInfo.getDeviceKey(context);
			String fixedId = DeviceInfo.getFixedId(context);
			String operatorType = DeviceInfo.getOperatorType(context);
			String randomKey = RandomStrings.generateRandomString();
			// The AES key is StringUtil.getOddChars of the hash of randomKey; randomKey itself is
			// sent unencrypted as field s next to the ciphertext in l.
			String encryptKey = StringUtil.getOddChars(HashUtil.hash(randomKey));
			// Field order is
			// appId|channelId|deviceHash|operatorType|fixedId|payCode|payPrice|eventId|sdkId|extra;
			// a "|" inside any value would shift every later field.
			flag=sendLog(context, RawResources.encryptAes(appId + "|" + channelId + "|"
					+ deviceHash + "|" + operatorType + "|" + fixedId + "|"
					+ payCode + "|" + payPrice + "|" + eventId + "|" + sdkId + "|"+extra, encryptKey),
					randomKey, type, API_URL);
			
		} catch (Exception e) {
			// Any failure, including one in hashing or encryption, leaves flag false.
			e.printStackTrace();
		}
		return flag;
	}

	
}
