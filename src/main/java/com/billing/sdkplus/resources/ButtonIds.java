/*
 * Holds six private static int IDs with consecutive values; the last two are labelled as the pay
 * and statistics button IDs.
 */
package com.billing.sdkplus.resources;

/**
 * 控件ID
 * 
 */
public final class ButtonIds {

	private static int logoViewId = 2131034112;
	
	private static int headerViewId = 2131034113;
	
	private static int firstFieldId = 2131034114;
	
	private static int secondFieldId = 2131034115;
	
	/**
	 * 支付按钮ID</br>
	 */
	private static int payButtonId = 2131034116;

	/**
	 * 统计按钮ID</br>
	 */
	private static int statsButtonId = 2131034117;
}
