/*
 * Holds the form field names "code", "l", "s" and "type" for the statistics request, and its
 * private constructor ignores its argument.
 */
package com.billing.sdkplus.h;

final class StatisticsParams {

	private StatisticsManager statisticsManager;

	private StatisticsParams(StatisticsManager statisticsManager) {
	}
	
	/** 发送接口中信息code */
	private static final String KEY_CODE = "code";
	private static final String KEY_L = "l";
	
	private static final String KEY_S = "s";
	private static final String KEY_TYPE = "type";
	
}
