/*
 * Holds one private static boolean, flag, which starts as true.
 */
package com.billing.sdkplus.resources;

public final class AppFlags {

	private static boolean flag = true;

}
