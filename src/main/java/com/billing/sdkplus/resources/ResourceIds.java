/*
 * Holds a single private static int, resourceId, set to a fixed value.
 */
package com.billing.sdkplus.resources;

public final class ResourceIds {

	private static int resourceId = 2130968576;

}
