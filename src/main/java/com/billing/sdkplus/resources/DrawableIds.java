/*
 * Holds a single private static int, btnId, set to a fixed value.
 */
package com.billing.sdkplus.resources;

public final class DrawableIds {

	private static int btnId = 2130837504;

}
