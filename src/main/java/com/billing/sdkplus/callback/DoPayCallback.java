/*
 * Callback through which a payment attempt reports its result code, identifiers, order type,
 * amount and user name.
 */
package com.billing.sdkplus.callback;

/**
 * 支付结果回调接口，code为"0"表示支付成功，其他表示失败
 */
public interface DoPayCallback {

	public void doPaycallback(String code, String payCode, String tradeid,
			String orderid, String ordertype, String money, String uname);
}
