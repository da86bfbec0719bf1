package mm.sms.purchasesdk;

import android.content.Context;

/**
 * Stand-in for the SMS billing SDK, which is not rebuilt here. No SMS is sent and no order is
 * paid: smsOrder always answers the listener with the unpaid code.
 */
public class SMSPurchase {

	private static SMSPurchase instance;

	public static synchronized SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		listener.onBillingFinish(1201, null); // not paid
	}

	public static String getReason(int code) {
		return code == 1001 ? "订购成功" : "订购失败(" + code + ")";
	}
}
