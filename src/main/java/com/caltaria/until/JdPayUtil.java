/*
 * Wraps the cmgame GameInterface billing SDK and Lotuseed analytics behind one lazily created
 * singleton with mostly static state. init must run first with an Activity, because it stores the
 * context that later toasts and exit dialogs use. resume and pause only forward to Lotuseed. Pay
 * optionally stores a DoPayCallback, maps the pay code to a billing index in static fields through
 * changePayInfo, then starts doBilling. The SDK reports back through payCallback, which sends a
 * "0" or "1" status to the callback and shows a toast via onPayEvent.
 */
package com.caltaria.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.billing.sdkplus.callback.DoPayCallback;
import com.lotuseed.android.Lotuseed;

public class JdPayUtil {
	private static JdPayUtil m_Instance = null;
	private static String TAG = "JdPayUtil";
	/**
	 * Holds the last context passed to doinit or doPay; showToast casts it to Activity and the
	 * exitGame buttons use it.
	 */
	private static Context m_Context;
	private static Boolean m_IsUseSms = true;
	private static Boolean m_IsRepeated = true;
	private static String m_BillingIndex = "";
	private static String m_Cpparam = "";
	private String paypointnum;
	/**
	 * This is static and only the three-argument Pay sets it, so the two-argument Pay still
	 * reports to the previously registered listener.
	 */
	private static DoPayCallback callback;
	
	public static JdPayUtil getInstance(){
		if(m_Instance == null){
			m_Instance = new JdPayUtil();
		}
		return m_Instance;
	}
	
	public static void init(Context c){
		getInstance().doinit(c);
	}
	
	public void doinit(Context c){
		m_Context = c;
		try {
			Lotuseed.init(c);
			// If c is not an Activity, the cast throws, and the catch logs it; by then
			// Lotuseed.init has already run.
			GameInterface.initializeApp((Activity)c);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void resume(Context c){
		getInstance().doresume(c);
	}
	
	public void doresume(Context c){
		Lotuseed.onResume(c);		 
	}
	
	public static void pause(Context c){
		getInstance().dopause(c);
	}
	
	public void dopause(Context c){
		Lotuseed.onPause(c);		 
	}
	
	public static void Pay(Context context,String payCode,DoPayCallback listen){
		callback = listen;
		getInstance().doPay(context, payCode);
	}
	
	public static void Pay(Context context,String payCode){
		getInstance().doPay(context, payCode);
	}
	
	public void doPay(Context context,String payCode)
	{
	    Log.d("Pay","payCode: " + payCode);
	    paypointnum = payCode;
	    m_Context = context;
		// changePayInfo has to run first, since doBilling reads the static index and repeat flag
		// it sets.
		changePayInfo(payCode);
	    GameInterface.doBilling(context, m_IsUseSms, m_IsRepeated, m_BillingIndex, m_Cpparam, payCallback);
	}

	
	/**
	 * Maps "8" through "13" to "001" through "006"; any other code, such as "7" or "14", falls
	 * back to "001". A null code throws at equals.
	 */
	public static void changePayInfo(String billingIndex) {
		Log.e(TAG, "billingIndex ="+ billingIndex);
		if (billingIndex.equals("8")) {
			m_IsRepeated = true;
			m_BillingIndex = "001";
		} else if (billingIndex.equals("9")) {
			m_IsRepeated = true;
			m_BillingIndex = "002";
		} else if (billingIndex.equals("10")) {
			m_IsRepeated = true;
			m_BillingIndex = "003";
		} else if (billingIndex.equals("11")) {
			m_IsRepeated = true;
			m_BillingIndex = "004";
		} else if (billingIndex.equals("12")) {
			m_IsRepeated = true;
			m_BillingIndex = "005";
		}else if (billingIndex.equals("13")) {
			m_IsRepeated = true;
			m_BillingIndex = "006";
		}else {
			m_IsRepeated = true;
			m_BillingIndex = "001";
		}
	}
    
    final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			String result = "";
			switch (resultCode) {
			
			case 1: // 购买道具成功
				result = "购买道具：[" + billingIndex + "] 成功！";
				onPayEvent(true);
				break;
			case 2: // 购买道具失败
				result = "购买道具：[" + billingIndex + "] 失败！";
				onPayEvent(false);
				break;
			// Any result code other than 1 or 2 lands here, so a cancel reaches the callback as
			// "1", the same as a failure.
			default: // 购买道具取消
				result = "购买道具：[" + billingIndex + "] 取消！";
				onPayEvent(false);
				break;
			}
		}
	};
	
	/**
	 * Sends "0" on success and "1" otherwise, with the other six arguments null; the toast shows
	 * even when no callback is set.
	 */
	public void onPayEvent(Boolean eventCode)
	{
		if(eventCode)
		{
			if (callback != null) {
				callback.doPaycallback("0",null,null,null,null,null,null);
			}
			showToast("支付成功，感谢您的支持");
		}
		else
		{
			if (callback != null) {
				callback.doPaycallback("1",null,null,null,null,null,null);
			}
			showToast("很抱歉，支付失败，请检查您的手机和网络是否工作正常");
		}	
	}
	
	/**
	 * The toast goes through runOnUiThread, so this can be called from any thread, but m_Context
	 * must be an Activity.
	 */
	public void showToast(String msg)
	{
		((Activity) m_Context).runOnUiThread(new Runnable() {
			@Override
			public void run(){
				Toast.makeText(m_Context, msg,Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * The dialog is built on c, but the exit and more-games buttons use m_Context, so init or Pay
	 * must have set it first.
	 */
	public static void exitGame(Context c){
		new AlertDialog.Builder(c)
		.setTitle("确定退出游戏吗？")
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						GameInterface.exit(m_Context);
					}
				})
		.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				})
		.setNeutralButton("更多游戏",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						GameInterface.viewMoreGames(m_Context);
					}
				}).show();
	}
	
	public void payDlg(Context context,String strMsg)
	{
	    AlertDialog dlg = new AlertDialog.Builder(context)
		.setTitle("支付界面")
		.setMessage(strMsg)
		.setNegativeButton("退出",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				})
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						// Confirming reports success directly without calling doBilling, while the
						// exit button only dismisses the dialog and sends no event.
						onPayEvent(true);
					}
				})
		.create();
	    dlg.show();
	}
}
