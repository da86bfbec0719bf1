/*
 * Holds a single private static int, layoutId, labelled as the view layout file ID.
 */
package com.billing.sdkplus.resources;

public final class LayoutIds {

	/**
	 * 视图布局文件ID</br>
	 */
	private static int layoutId = 2130903040;

}
