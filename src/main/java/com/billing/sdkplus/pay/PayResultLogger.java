/*
 * Payment callback that prints each of the seven result values to standard output on its own line,
 * in the form name=value.
 */
package com.billing.sdkplus.pay;

import com.billing.sdkplus.callback.DoPayCallback;

final class PayResultLogger implements DoPayCallback {

	private PayDemoActivity activity;

	PayResultLogger(PayDemoActivity activity) {
	}

	/**
	 * A null argument is printed as the text null.
	 */
	@Override
	public final void doPaycallback(String code, String payCode, String tradeid,
	String orderid, String ordertype, String money, String uname) {
		System.out.println("code=" + code);
		System.out.println("payCode=" + payCode);
		System.out.println("tradeid=" + tradeid);
		System.out.println("orderid=" + orderid);
		System.out.println("ordertype=" + ordertype);
		System.out.println("money=" + money);
		System.out.println("uname=" + uname);
	}
}
