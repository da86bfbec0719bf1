/*
 * Connects a Cocos2d-x game's native library to a billing SDK (BillingPlus) and a payment helper
 * (JdPayUtil). onCreate stores this activity in three static fields and initializes both SDKs, so
 * every static method here needs onCreate to have run first. Each purchase method logs a
 * statistics event, then starts a thread that posts a doPay request to the UI thread; its callback
 * calls the matching native method only when the result code is "0". The tongji methods forward an
 * event ID and a value to staticsExtrasEvents, and lifecycle and back-key events go to JdPayUtil.
 */
package com.raldanex.kuangsaojiangshi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.plus.BillingPlus;
import com.caltaria.until.JdPayUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Holds only static state, so the last activity to run onCreate is the one every static call uses.
 */
public class kuangsaojiangshi extends Cocos2dxActivity {
	/**
	 * Passed as the Activity to every doPay and staticsExtrasEvents call; it stays null until
	 * onCreate, so any earlier static call throws NullPointerException.
	 */
	static Cocos2dxActivity mcontext;
	private static Context context;// 上下文
	/**
	 * Used only by kaiwangye to launch the browser intent.
	 */
	public static Activity actInstance;

	//由cpp实现的函数
	public static native void sishiluobo();
	/**
	 * These natives are bound from the library loaded in the static block, and each is called only
	 * from its matching pay callback after a success code.
	 */
	public static native void yibaierluobo();
	
	public static native void sanqianerjinbi();
	public static native void baqianjinbi();
	
	public static native void yizhelibao();
	
	public static native void zhizunlibao();

	static {
		// Runs once, when the class is initialized and before any native call; if the library
		// cannot be found, class initialization fails with UnsatisfiedLinkError.
		System.loadLibrary("game");
	}

	// 页面一加载的时候调用
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context=this;

		mcontext = this;
		actInstance = this;
		// Must run before any doPay or staticsExtrasEvents call, and it passes the generated DEBUG
		// flag, which is true.
		BillingPlus.getInstance().init(context,BuildConfig.DEBUG );
		// 支付
		JdPayUtil.init(context);
	}

	/**
	 * Every purchase method follows the same order: log a request event, then ask the SDK to pay,
	 * then grant the item natively on success.
	 */
	public static void sishiluobofufei() {

		// Logged before payment, so the event is counted even if the payment later fails or is
		// cancelled.
		kuangsaojiangshi.tongjiqingqiugoumaisishiluobo();

		// The new thread does nothing except post to the UI thread, so the pay request always runs
		// on the UI thread.
		new Thread() {
			public void run() {

				mcontext.runOnUiThread(new Runnable() {
					public void run() {

						BillingPlus.getInstance().doPay(mcontext, "8", "400", new DoPayCallback() {
							public void doPaycallback(String code, String payCode,
													  String tradeid, String orderid, String ordertype,
													  String money, String uname) {

							    // Any code other than "0" grants nothing, and a null code would
							    // throw NullPointerException here.
							    if(code.equals("0")){
                                    kuangsaojiangshi.sishiluobo();
								}
							}
						});

					}
				});
			}
		}.start();
	}

	/**
	 * The request event ID and the doPay code are both "9".
	 */
	public static void yibaierluobofufei() {

		kuangsaojiangshi.tongjiqingqiugoumaiyibaierluobo();

		new Thread() {
			public void run() {

				mcontext.runOnUiThread(new Runnable() {
					public void run() {

						BillingPlus.getInstance().doPay(mcontext, "9", "800", new DoPayCallback() {
							public void doPaycallback(String code, String payCode,
													  String tradeid, String orderid, String ordertype,
													  String money, String uname) {

                                if(code.equals("0")){
                                    kuangsaojiangshi.yibaierluobo();
                                }
							}
						});

					}
				});
			}
		}.start();
	}

    /**
     * The request event ID and the doPay code are both "10".
     */
    public static void sanqianerjinbifufei() {

		kuangsaojiangshi.tongjiqingqiugoumaibabababajinbi();

		new Thread() {
			public void run() {

				mcontext.runOnUiThread(new Runnable() {
					public void run() {

						BillingPlus.getInstance().doPay(mcontext, "10", "400", new DoPayCallback() {
							public void doPaycallback(String code, String payCode,
													  String tradeid, String orderid, String ordertype,
													  String money, String uname) {
								// Only this callback writes its entry, the result code and the
								// orderid to logcat and stdout.
								Log.e("QQ", "进来啦");
								System.out.println("code="+code);
								System.out.println("orderid="+orderid);
                                if(code.equals("0")){
									Log.e("QQ","完成啦");
                                    kuangsaojiangshi.sanqianerjinbi();
                                }
							}
						});

					}
				});
			}
		}.start();
	}

    /**
     * The request event ID and the doPay code are both "11".
     */
    public static void baqianjinbifufei() {

		kuangsaojiangshi.tongjiqingqiugoumaiyibabababajinbi();

		new Thread() {
			public void run() {

				mcontext.runOnUiThread(new Runnable() {
					public void run() {

						BillingPlus.getInstance().doPay(mcontext, "11", "800", new DoPayCallback() {
							public void doPaycallback(String code, String payCode,
													  String tradeid, String orderid, String ordertype,
													  String money, String uname) {

								if(code.equals("0")){
									kuangsaojiangshi.baqianjinbi();
								}
							}
						});

					}
				});
			}
		}.start();
	}

    /**
     * Here the IDs differ: the request event is "6", while the doPay code is "12".
     */
    public static void yizhelibaofufei() {

		kuangsaojiangshi.tongjiqingqiugoumaiyizhelibao();

		new Thread() {
			public void run() {

				mcontext.runOnUiThread(new Runnable() {
					public void run() {

						BillingPlus.getInstance().doPay(mcontext, "12", "800", new DoPayCallback() {
							public void doPaycallback(String code, String payCode,
													  String tradeid, String orderid, String ordertype,
													  String money, String uname) {

								if(code.equals("0")){
									kuangsaojiangshi.yizhelibao();
								}
							}
						});

					}
				});
			}
		}.start();
	}

	/**
	 * Before paying, this logs event "18" with value "1" rather than event "7", and the doPay code
	 * is "13".
	 */
	public static void zhizunlibaofufei() {

		kuangsaojiangshi.tongjizhizunlibaoshifougoumai(1);

		new Thread() {
			public void run() {

				mcontext.runOnUiThread(new Runnable() {
					public void run() {

						BillingPlus.getInstance().doPay(mcontext, "13", "2900", new DoPayCallback() {
							public void doPaycallback(String code, String payCode,
													  String tradeid, String orderid, String ordertype,
													  String money, String uname) {

								if(code.equals("0")){
                                    kuangsaojiangshi.zhizunlibao();
								}
							}
						});

					}
				});
			}
		}.start();
	}

    /**
     * Sends event "1": guanqia 1 sends "jiangliguan", 2 sends "wujinguan", and any other value is
     * sent as its decimal text, so 7 sends "7".
     */
    public static void tongjijinruguan(int guanqia){
		if(guanqia==1){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext,"1","jiangliguan");
		}else if(guanqia==2){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext,"1","wujinguan");
		}else{
			String guanqiashu=String.valueOf(guanqia);
			BillingPlus.getInstance().staticsExtrasEvents(mcontext,"1",guanqiashu);
		}
    }
	/**
	 * Uses the same mapping as tongjijinruguan but sends event "2".
	 */
	public static void tongjiguanqiatingliu(int guanqia){
		if(guanqia==1){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext,"2","jiangliguan");
		}else if(guanqia==2){
			BillingPlus.getInstance().staticsExtrasEvents(mcontext,"2","wujinguan");
		}else{
			String guanqiashu=String.valueOf(guanqia);
			BillingPlus.getInstance().staticsExtrasEvents(mcontext,"2",guanqiashu);
		}
	}

	/**
	 * Sends event "3" with the level as decimal text; for example, dengji 4 sends "4".
	 */
	public static void tongjipaotashengji(int dengji){
		String dengjishu=String.valueOf(dengji);
		BillingPlus.getInstance().staticsExtrasEvents(mcontext,"3",dengjishu);
	}
	/**
	 * Sends event "4" with the level as decimal text.
	 */
	public static void tongjinengliangcaoshengji(int dengji){
		String dengjishu=String.valueOf(dengji);
		BillingPlus.getInstance().staticsExtrasEvents(mcontext,"4",dengjishu);
	}

	/**
	 * Each of the events "5" to "11" below sends the fixed value "1".
	 */
	public static void tongjijinrushangdian(){
		BillingPlus.getInstance().staticsExtrasEvents(mcontext,"5","1");
	}
    public static void tongjiqingqiugoumaiyizhelibao(){
		BillingPlus.getInstance().staticsExtrasEvents(mcontext,"6","1");
	}
    public static void tongjiqingqiugoumaizhizunlibao(){
		BillingPlus.getInstance().staticsExtrasEvents(mcontext,"7","1");
	}
    public static void tongjiqingqiugoumaisishiluobo(){
		BillingPlus.getInstance().staticsExtrasEvents(mcontext,"8","1");
	}
    public static void tongjiqingqiugoumaiyibaierluobo(){
		BillingPlus.getInstance().staticsExtrasEvents(mcontext,"9","1");
	}
    public static void tongjiqingqiugoumaibabababajinbi(){
		BillingPlus.getInstance().staticsExtrasEvents(mcontext,"10","1");
	}
    public static void tongjiqingqiugoumaiyibabababajinbi(){
        BillingPlus.getInstance().staticsExtrasEvents(mcontext,"11","1");
    }
    /**
     * Each of the events "12" to "16" sends the given count as text, so buying 3 sends "3".
     */
    public static void tongjigoumaizhadanshu(int goumaigeshu){
		String shuliang=String.valueOf(goumaigeshu);
        BillingPlus.getInstance().staticsExtrasEvents(mcontext,"12",shuliang);
    }
    public static void tongjigoumaidianwangshu(int goumaigeshu){
		String shuliang=String.valueOf(goumaigeshu);
        BillingPlus.getInstance().staticsExtrasEvents(mcontext,"13",shuliang);
    }
    public static void tongjigoumaijiaxueshu(int goumaigeshu){
		String shuliang=String.valueOf(goumaigeshu);
        BillingPlus.getInstance().staticsExtrasEvents(mcontext,"14",shuliang);
    }
    public static void tongjigoumaibingdongshu(int goumaigeshu){
		String shuliang=String.valueOf(goumaigeshu);
        BillingPlus.getInstance().staticsExtrasEvents(mcontext,"15",shuliang);
    }
    public static void tongjigoumaihuojianshu(int goumaigeshu){
		String shuliang=String.valueOf(goumaigeshu);
        BillingPlus.getInstance().staticsExtrasEvents(mcontext,"16",shuliang);
    }
    public static void tongjizhizunlibaotanchucishu(){
		BillingPlus.getInstance().staticsExtrasEvents(mcontext,"17","1");
    }
    /**
     * Only 1 and 2 log anything, as event "18" with value "1" or "2"; any other value is silently
     * ignored.
     */
    public static void tongjizhizunlibaoshifougoumai(int shifougoumai){
		if(shifougoumai==1){
            BillingPlus.getInstance().staticsExtrasEvents(mcontext,"18","1");
		}else if(shifougoumai==2){
            BillingPlus.getInstance().staticsExtrasEvents(mcontext,"18","2");
		}
    }
	//打开网站
	public static void kaiwangye(String wangyedizhi)
	{
		// Builds an ACTION_VIEW intent from the given string, and the system picks the app that
		// opens it.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(wangyedizhi);
		intent.setData(content_url);
		// If no installed app can handle the URI, startActivity throws ActivityNotFoundException;
		// this line also needs actInstance to have been set by onCreate.
		actInstance.startActivity(intent);
	}

	// 暂停时通知支付SDK
	@Override
	protected void onPause() {
		super.onPause();
		// Calls super first, then forwards the pause to JdPayUtil.
		JdPayUtil.pause(context);
	}

	// 重写Activity onResume函数
	@Override
	protected void onResume() {
		super.onResume();
		// Calls super first, then forwards the resume to JdPayUtil.
		JdPayUtil.resume(context);
	}

	// android 自带的监听 back 按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key goes only to JdPayUtil.exitGame, which is handed this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			JdPayUtil.exitGame(this);
			// Returning false without calling super skips the default Back handling in
			// super.onKeyDown.
			return false;
		} else {
			// All other keys get the base activity behaviour.
			return super.onKeyDown(keyCode, event);
		}
	}

}
