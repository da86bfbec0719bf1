/*
 * Receives the result of an SMS purchase and turns it into a call to BillingPlus.payCallback and,
 * on success, a background statistics upload. Before branching, onBillingFinish reads the purchase
 * context (pcId, channel, pay code, price, sdkId) from the "active_type" preferences, which must
 * have been stored earlier with PreferenceHelper.putPreference. Code 1001 with a result map
 * reports "0" and the trade ID, then starts a StatisticsTask of type "4". Every other code reports
 * "1" and logs the SDK's reason text.
 */
package com.billing.sdkplus.e;

import android.content.Context;
import android.util.Log;

import com.billing.sdkplus.g.PreferenceHelper;
import com.billing.sdkplus.h.StatisticsTask;
import com.billing.sdkplus.util.LogUtil;
import com.billing.sdkplus.plus.BillingPlus;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * 短信支付回调类
 */
public final class SmsPurchaseListener implements OnSMSPurchaseListener  {
	
	/**
	 * Used to read the stored purchase context and handed to StatisticsTask for the upload.
	 */
	private Context context;
	private String pendingStatus;
	
	public SmsPurchaseListener(Context context){
		this.context = context;
	}

	/**
	 * 计费结束后回调方法
	 */
	@Override
	public void onBillingFinish(int code, HashMap resultMap) {
		Log.d("IAPSmsListener", "billing finish, status code = " + code);
		// Missing keys come back as "", so an unset pay code or price is uploaded as an empty
		// string rather than null.
		String pcId = PreferenceHelper.getPreference(context, "pcId", "active_type");
		String channelCode = PreferenceHelper.getPreference(context, "chanelCode", "active_type");
		String payCode = PreferenceHelper.getPreference(context, "mPaycode", "active_type");
		String payPrice = PreferenceHelper.getPreference(context, "payPrice", "active_type");
		String sdkId =  PreferenceHelper.getPreference(context,"sdkId", "active_type");
		LogUtil.log("IAPSmsListener", "CODE="+code);
		switch (code) {
		case 1001:
			// With code 1001 but a null map, neither the callback nor the statistics upload
			// happens.
			if (resultMap != null) {
				String paycode = (String) resultMap.get("Paycode");
				String result = "";
				if ((paycode != null) && (paycode.trim().length() != 0)) {
					result = "订购结果：订购成功" + ",Paycode:" + paycode;
				} else {
					result = "订购结果：订购成功";
				}
				// TradeID may be null or blank; it is passed to the callback unchanged.
				String tradeID = (String) resultMap.get("TradeID");
				if ((tradeID != null) && (tradeID.trim().length() != 0)) {
					result = result+ ",tradeid:" + tradeID;
				}
				// Exceptions thrown by the host's callback are swallowed so that the statistics
				// upload below still runs.
				try {
					if(BillingPlus.payCallback != null){
						// "0" marks success; the pay code passed here comes from preferences, not
						// from the SDK's Paycode entry.
						BillingPlus.payCallback.doPaycallback("0", payCode,tradeID,"","","","");
					}
				} catch (Exception e) {
				}
				
				// Type "4" with event "0" and extra "0"; the task posts off the UI thread, and its
				// boolean outcome is only logged.
				new StatisticsTask("4", pcId, channelCode, payCode, payPrice, "0",sdkId,"0", context).execute(new Integer[0]);
			}
			break;
		default:
			try {
				if(BillingPlus.payCallback != null){
					// "1" marks failure, with no pay code or trade ID.
					BillingPlus.payCallback.doPaycallback("1", null,null,"","","","");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The reason text is only logged and is not passed to the callback.
			String reason = SMSPurchase.getReason(code);
			String result = "订购结果：" + reason;
			LogUtil.log("IAPSmsListener", "result-->" + result);
			break;
		}
	}

	/**
	 * 初始化结束后回调方法
	 */
	@Override
	public void onInitFinish(int code) {
		Log.d("IAPSmsListener", "Init finish, status code = " + code);
	}
}
