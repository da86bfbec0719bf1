/*
 * Runs StatisticsManager.sendStatistics on an AsyncTask background thread so that its blocking
 * HTTP retries stay off the UI thread. The constructor captures every record field and the
 * context. doInBackground calls performStatistics, which only logs its Boolean result, and
 * onPostExecute only logs completion.
 */
package com.billing.sdkplus.h;

import android.content.Context;
import android.os.AsyncTask;

import com.billing.sdkplus.util.LogUtil;

/**
 * 异步请求网络
 */
public final class StatisticsTask extends AsyncTask {

	private static final String TAG = "StatisticsTask";

	/** 异步线程数据 */
	private String type, appId, channelId, payCode, payPrice,
			eventId, sdkId, extra;

	/**
	 * Held until the task finishes, so an Activity passed here stays referenced for the whole
	 * upload.
	 */
	private Context context;

	/** 构造方法 */
	public StatisticsTask(String type, String appId, String channelId,
			String payCode, String payPrice, String eventId, String sdkId,String extra,
			Context context) {
		try {
			LogUtil.log(TAG, "执行异步线程构造方法");

			this.type = type;
			this.appId = appId;
			this.channelId = channelId;
			this.payCode = payCode;
			this.payPrice = payPrice;
			this.eventId = eventId;
			this.sdkId = sdkId;
			this.extra = extra;
			this.context = context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 异步操作 */
	private Boolean performStatistics() {
		try {
			LogUtil.log(TAG, "执行异步操作中");
			StatisticsManager manager = new StatisticsManager();
			boolean result = manager.sendStatistics(type, appId, channelId,
					payCode, payPrice, eventId, sdkId, extra, context);
			if (result) {
				LogUtil.log(TAG, "发生统计成功：type=" + type);
			} else {
				LogUtil.log(TAG, "发生统计失败：type=" + type);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null means an exception was thrown, as distinct from false for an upload the server
		// rejected.
		return null;

	}

	/** 异步操作执行前 */
	@Override
	protected void onPreExecute() {
		try {
			LogUtil.log(TAG, "开始执行异步线程");
			super.onPreExecute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 异步操作执行后 */
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			LogUtil.log(TAG, "异步操作执行结束");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 异步操作进度更新 */
	@Override
	protected void onProgressUpdate(Object[] values) {
	}

	/** 异步操作 */
	@Override
	protected Object doInBackground(Object[] params) {
		// Ignores its params; the listener starts the task with an empty Integer array.
		return performStatistics();
	}
}
