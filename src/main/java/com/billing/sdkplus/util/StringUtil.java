/*
 * Static string helpers for odd-index character extraction and reversal, each returning null when
 * given null.
 */
package com.billing.sdkplus.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String 工具类
 * 
 */
public final class StringUtil {

	/**收集  奇数位置的字符**/
	public static String getOddChars(String string) {
		String result = null;
		try {
			result = new String();
			int length = string.length();
			// Collects indexes 1, 3, 5 and so on. Both branches stop at the last odd index, so
			// "abcdef" gives "bdf" and "abcde" gives "bd".
			if (length % 2 == 0) {
				for (int i = 1; i <= length - 1; i += 2)
					result += string.charAt(i);

			} else {//奇数
				for (int i = 1; i <= length - 2; i += 2)
					result += string.charAt(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	  private static boolean matchesPattern(String str, String reg) 
	  { 
		  Pattern pattern = Pattern.compile(reg); 
		  Matcher matcher = pattern.matcher(str); 
		  return matcher.matches(); 
	  }
	  
	  /**字符串的反转**/
	  public static String reverse(String string) {
		  String result = null;
		  try {
		   result = new String();
		   int length = string.length();
		   // Appends characters from the last one backwards: "abc" gives "cba", and an empty
		   // string gives "".
		   for (int i=0;i<length;i++)
		    result += string.charAt(length-1-i);
		  } catch (Exception e) {
			  e.printStackTrace();
			  result = null;
		  }
		  return result;
		 }
}
