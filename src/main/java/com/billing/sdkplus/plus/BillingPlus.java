/*
 * Entry point of a payment layer, reached through a lazily created shared instance. init(Context,
 * boolean) saves the game, channel and SDK ids from raw resources into the "active_type"
 * preference store. It then reports an activation event through StatisticsTask and runs
 * init(Context), which creates the SMSPurchase objects that sendSmsOrder relies on. doPay hands
 * each purchase to JdPayUtil.Pay. staticsExtrasEvents reads the stored ids back to report custom
 * events, so the preference store is the state the methods share.
 */
package com.billing.sdkplus.plus;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.encoding.RawResources;
import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.e.SmsPurchaseListener;
import com.billing.sdkplus.g.PreferenceHelper;
import com.billing.sdkplus.h.StatisticsTask;
import com.billing.sdkplus.util.LogUtil;
import com.caltaria.until.JdPayUtil;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class BillingPlus{
    //******************静态*************************//
	private static BillingPlus instance=null;
	private final static String TAG="BillingPlus";
	/**
	 * Static, so the callback from the latest doPay call stays reachable without the instance;
	 * each doPay call replaces it.
	 */
	public static DoPayCallback payCallback;

	//***********************************************//
	private SMSPurchase smsPurchase;//磨米支付类
	private SmsPurchaseListener smsPurchaseListener;//MM 包装类
    //***********************************************//
	/**单例模式**/
    public static BillingPlus getInstance(){
    	// Double-checked locking: the outer test skips the lock once the instance exists, and the
    	// inner test stops two threads that both saw null from each creating one.
    	try {
	   		if(instance==null){
				synchronized (BillingPlus.class) {
	    			if(instance==null){
	    				instance=new BillingPlus();
	    			}
				}
			}
		}catch (Exception e) {
				e.printStackTrace();
		}
    	return instance;
    }
    
    //*****************************************************//
    
	/**
	 * 根据当前计费点返回支付代码
	 * @param paycode
	 * @return String
	 */
	private static String getPayCode(String paycode){
		// Maps billing point codes "8" to "13" onto pay code strings, and any other code yields
		// the empty string. A null code throws inside the try, so null is returned.
		String str="";
		try {
			if(paycode.equals("8")) {
				str="YOUR_MM_PAYCODE_1";
			} else if(paycode.equals("9")) {
				str="YOUR_MM_PAYCODE_2";
			} else if(paycode.equals("10")) {	
				str="YOUR_MM_PAYCODE_3";
			} else if(paycode.equals("11")) {	
				str="YOUR_MM_PAYCODE_4";
			} else if(paycode.equals("12")) {	
				str="YOUR_MM_PAYCODE_5";
			} else if(paycode.equals("13")) {	
				str="YOUR_MM_PAYCODE_6";	
			}
		}catch (Exception e) {
			e.printStackTrace();
			str=null;
		}
		return str;
    }
	
	
    /**
     * 通过MM短信SDK下单
     * @param context
     * @param listener
     * @param payCode
     */
    private void sendSmsOrder(Context context,OnSMSPurchaseListener listener,String payCode){
    	try {
    		// smsPurchase is set only by init(Context). Calling this first throws a
    		// NullPointerException that is caught and printed, and no order is sent.
    		smsPurchase.smsOrder(context, payCode, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}  	
    }

	/**
	 * 发起支付
	 * @param activity 支付发起方的本地Activity
	 * @param payCode 传给JdPayUtil的支付参数
	 * @param payPrice 未使用
	 * @param callback 支付的回调函数
	 */
	public void doPay(Activity activity, String payCode, String payPrice, DoPayCallback callback) {
		// payPrice is not passed on.
		payCallback = callback;
		JdPayUtil.Pay(activity, payCode, callback);
	}

	/**
     * 初始化操作
     */
	public void init(Context context) {
		// A failure here is printed and leaves the fields unchanged, so if SMSPurchase is never
		// reached smsPurchase stays null.
		try {
			/**初始化MM支付实例**/
			smsPurchaseListener=new SmsPurchaseListener(context);//磨米包装的的实例化
			smsPurchase=SMSPurchase.getInstance();/**磨米支付的实例化**/
			LogUtil.d(TAG, "初始化-->SDK渠道:mm");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 初始化函数重载：保存游戏编号、渠道编号、SDK编号并上报激活统计 */
	public void init(Context context,boolean is_debug){
		LogUtil.setDebug(is_debug);

		// The ids are saved before they are read below, so the reads see this run's values. If the
		// raw resources can't be read, the reads get whatever is already stored under those keys.
		try {
			RawResources app_rawResources = new RawResources(context);
			String GameID=app_rawResources.getGameId();// 游戏编号
			String ChannelCode=app_rawResources.getChannelCode();
			String SdkId = app_rawResources.getSdkId();
			PreferenceHelper.putPreference(context, "pcId",GameID, "active_type");
			PreferenceHelper.putPreference(context, "chanelCode",ChannelCode, "active_type");	
			PreferenceHelper.putPreference(context, "sdkId",SdkId, "active_type");
		} catch (Exception e) {
			e.printStackTrace();
		}

		//-----获取各个公共参数-----*****
		String type=PreferenceHelper.getPreference(context, "type", "active_type");//激活状态
		String pcId=PreferenceHelper.getPreference(context, "pcId", "active_type");//游戏编号
		String chanelCode=PreferenceHelper.getPreference(context, "chanelCode", "active_type");//渠道编号
		String sdkId=PreferenceHelper.getPreference(context, "sdkId", "active_type");//SDK编号
		// The "type" flag separates a first launch from later ones. On a fresh install it is not
		// "1", so the else branch sets it to "1" and reports event type 1. Every later run finds
		// "1" and reports type 2.
		if ("1".equals(type)){
			LogUtil.d(TAG, "type="+"2");
			//首次激活之后激活型为  2  非首次激活
			StatisticsTask task = new StatisticsTask("2", pcId, chanelCode, "0", "0", "0",sdkId, "0", context);
			task.execute();
		} else {
			// The flag is saved before the report is started, so the next launch reports type 2
			// whatever happens to this report.
			PreferenceHelper.putPreference(context, "type", "1", "active_type");
			LogUtil.d(TAG, "type="+"1");
			//首次激活之后激活型为  1  首次激活
			StatisticsTask task = new StatisticsTask("1", pcId, chanelCode, "0", "0", "0",sdkId, "0", context);
			task.execute();
		}
		// Runs last, after the statistics task has started, to create the SMS purchase objects.
		init(context);
	}


	/**
	 * 特殊事件统计
     * 统计5。
	 * @param activity
	 * @param eventId         特殊事件id
	 * @param extrasEvents     特殊事件参数
	 * 
	 */

	public void staticsExtrasEvents(Activity activity,String eventId,String extrasEvents) {
		// Reports event type 5 with the caller's event id and parameters. It adds the stored ids
		// and whatever pay code and price are stored under "mPaycode" and "payPrice". Any failure
		// is printed and nothing is reported.
		try {
			String pcId=PreferenceHelper.getPreference(activity, "pcId", "active_type");//游戏编号
			String chanelCode=PreferenceHelper.getPreference(activity, "chanelCode", "active_type");//渠道编号
			String payCode= PreferenceHelper.getPreference(activity, "mPaycode", "active_type");//计费点
			String payPrice= PreferenceHelper.getPreference(activity, "payPrice", "active_type");//支付价格
			String sdkId=PreferenceHelper.getPreference(activity, "sdkId", "active_type");//SDK编号
			
			//统计5，特殊情况下的统计
			LogUtil.d(TAG, "eventId="+eventId+";特殊事件参数="+extrasEvents);
			StatisticsTask task = new StatisticsTask("5", pcId, chanelCode, payCode, payPrice, eventId,sdkId, extrasEvents, activity);
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
