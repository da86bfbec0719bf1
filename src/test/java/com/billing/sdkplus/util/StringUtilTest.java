package com.billing.sdkplus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The payload's AES key is the odd characters of a hash; its IV is that key reversed. */
public class StringUtilTest {

	@Test
	public void oddCharsAndReverse() {
		assertEquals("bdf", StringUtil.getOddChars("abcdef"));
		// Odd means indexes 1, 3, 5 and so on: "abcde" gives "bd".
		assertEquals("bd", StringUtil.getOddChars("abcde"));
		assertEquals("", StringUtil.getOddChars(""));
		// Both methods give null for null.
		assertNull(StringUtil.getOddChars(null));

		assertEquals("fedcba", StringUtil.reverse("abcdef"));
		assertEquals("edcba", StringUtil.reverse("abcde"));
		assertNull(StringUtil.reverse(null));
	}
}
