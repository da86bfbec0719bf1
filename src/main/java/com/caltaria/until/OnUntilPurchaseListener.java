/*
 * Declares callbacks for init and billing results with int status codes; its two String constants
 * are implicitly public static final.
 */
package com.caltaria.until;

import java.util.HashMap;

public interface OnUntilPurchaseListener {
	String PAYCODE = "Paycode";
	String TRADEID = "TradeID";
	
	public void onBillingFinish(int status, HashMap params);

	public void onInitFinish(int status);
}
