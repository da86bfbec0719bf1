/*
 * Builds a 10-character string by drawing uniformly, with repetition, from a 36-character table of
 * lowercase letters and digits.
 */
package com.billing.sdkplus.h;

import java.util.Random;

/**
 * 随机字符串工具类
 */
public final class RandomStrings {

	/**
	 * 获得一个随机字符串
	 * 
	 */
	public static String generateRandomString() {
		try {
			char[] tabString = {'0', 'a', 'q', '1', 'b', 's', '2', 'r', 'c', '3', 't', 'd', '4', 'u', 'e', '5', 'g', 'v', '6', 'f', 'p', '7', 'h', 'w', '8', 'o','x', '9', 'i', 'j', 'k', 'l', 'm', 'n','y', 'z' };
			String s = "";
			System.out.println("数字长度:" + tabString.length);
			Random rand = new Random();
			// Each pass appends exactly one character, so the loop runs ten times.
			while (s.length() < 10)
				s = s + tabString[rand.nextInt(tabString.length)];
			return s;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
}
