package com.billing.sdkplus.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class StreamUtil {
	
	private static final String TAG="StreamUtil";
	/**
	 * 将数组转成字符串
	 * @param data 源数组
	 * @return String
	 */
	public static String toUtf8String(byte[] data) {
		String result = null;
		try {
			// Returns null if decoding fails, including for null data.
			result = new String(data, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 将inputStream中的数据转成byte数组
	 * @param inputStream 输入数据源
	 * @return byte[]
	 */
	public static byte[] readAll(InputStream inputStream) {
		byte[] buffer = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			buffer = new byte[1024];
			byteArrayOutputStream = new ByteArrayOutputStream();
			int len = -1;
			// Reads 1 KB chunks until end of stream; the input is closed even after a read error,
			// and the bytes read so far are returned. A null stream yields an empty array.
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			byteArrayOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return byteArrayOutputStream.toByteArray();
	}
	
	/**
	 * An instance method, so it needs a StreamUtil object even though it only calls static
	 * helpers.
	 */
	public final String readToString(InputStream in) {
    	byte[] data = readAll(in);
    	return toUtf8String(data);
    }

	
}
