/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters. Any failure,
 * including a null input, returns null.
 */
package com.billing.sdkplus.h;

import java.security.MessageDigest;

/**
 * 摘要工具类
 */
public final class HashUtil {

	/**
	 * MD5摘要，返回32位小写十六进制字符串，失败时为null
	 */
	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					text.getBytes("UTF-8"));
			StringBuilder result = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xFF stops negative bytes from sign-extending, so each byte gives
				// exactly two digits: -1 becomes "ff".
				result.append(String.format("%02x", b & 0xFF));
			}
			return result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
