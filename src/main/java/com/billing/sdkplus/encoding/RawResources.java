/*
 * Reads bundled configuration: game_id and sdk_id come from the raw JSON resource manifest, and a
 * channel code parsed from mmiap.xml on the class path is only logged. Instance methods need
 * context set before they run, either through the one-argument constructor or through the public
 * field. Exceptions are printed, never thrown, and become an empty or fallback value. Static
 * helpers encrypt text with AES/CBC into upper-case hex and decrypt that hex, taking the IV from
 * StringUtil.reverse of the key.
 */
package com.billing.sdkplus.encoding;

import android.content.Context;
import android.util.Xml;

import com.billing.sdkplus.util.JsonUtil;
import com.billing.sdkplus.util.LogUtil;
import com.billing.sdkplus.util.StreamUtil;
import com.billing.sdkplus.util.StringUtil;
import com.valrerel.msjsdz.R;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 功能说明: 解析本地raw文件的工具类
 */
public class RawResources {
	private static final String TAG = "RawsUtil";
	/**
	 * 当前上下文环境
	 */
	public Context context;

	/**
	 * Leaves context null, so getGameId and getSdkId fail inside their try and return an empty
	 * string, and getChannelCode logs the ten-zero code.
	 */
	public RawResources() {

	}

	public RawResources(Context context) {
		this.context = context;
	}

	/**
	 * aes加密
	 * 
	 * @param text
	 *            要加密的文本
	 * @param keyValue
	 *            密钥
	 * @return 十六进制密文，失败时为null
	 */
	public static String encryptAes(String text, String keyValue) {

		try {

			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			int blockSize = cipher.getBlockSize();
			byte[] dataBytes = text.getBytes();
			int plaintextLength = dataBytes.length;
			// NoPadding accepts only whole blocks, so the length is rounded up and the extra bytes
			// stay zero: 20 bytes with a 16-byte block become 32.
			if (plaintextLength % blockSize != 0) {
				plaintextLength = plaintextLength
						+ (blockSize - (plaintextLength % blockSize));
			}
			byte[] plaintext = new byte[plaintextLength];
			System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

			// The key bytes must be a valid AES key length, and the IV must match the block size,
			// or init throws and null is returned.
			SecretKeySpec keyspec = new SecretKeySpec(keyValue.getBytes(),
					"AES");
			String ivStr = StringUtil.reverse(keyValue);
			IvParameterSpec ivspec = new IvParameterSpec(ivStr.getBytes());

			cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

			plaintext = cipher.doFinal(plaintext);
			return bytesToHex(plaintext);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 把密文转换成十六进制的字符串
	 * 
	 * @param ciphertext
	 *            密文
	 * @return 大写十六进制字符串
	 */
	private static String bytesToHex(byte[] ciphertext) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < ciphertext.length; i++) {
			// Masking with 0xFF maps a negative byte into 0..255, so -1 gives FF and 5 is padded
			// to 05.
			String hex = Integer.toHexString(0xFF & ciphertext[i]);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			result.append(hex.toUpperCase());
		}
		return result.toString();
	}

	/**
	 * 将十六进制文本译为二进制
	 * 
	 * @param hex
	 *            十六进制文本
	 * @return 二进制结果
	 */
	private static byte[] hexToBytes(final String hex) {
		// Empty input gives null, which makes doFinal in decryptAes throw and return null; an odd
		// length drops the last digit, and a pair such as 0A becomes byte 10.
		if (hex.length() <= 0)
			return null;
		byte[] ret = new byte[hex.length() / 2];
		for (int i = 0; i < hex.length() / 2; i++) {
			int high = Integer.parseInt(
					hex.substring(i << 1, (i << 1) + 1), 16);
			int low = Integer.parseInt(hex.substring((i << 1) + 1,
					(i << 1) + 2), 16);
			ret[i] = (byte) ((high << 4) + low);
		}
		return ret;
	}

	/**
	 * aes解密
	 * 
	 * @param cipherText
	 *            要解密的密文
	 * @return 明文，失败时为null
	 */
	private static String decryptAes(String cipherText, String keyValue) {
		try {
			byte[] cipherByte = hexToBytes(cipherText);
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			SecretKeySpec keyspec = new SecretKeySpec(keyValue.getBytes(),
					"AES");
			String ivStr = StringUtil.reverse(keyValue);
			IvParameterSpec ivspec = new IvParameterSpec(ivStr.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
			// The zero bytes that encryptAes appended as padding are not removed, so they stay at
			// the end of the returned string.
			byte[] original = cipher.doFinal(cipherByte);
			return new String(original);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获得游戏id
	 * 
	 * @return String 游戏id
	 */
	public String getGameId() {
		// 游戏id
		String game_id = "";
		// If opening or parsing fails, the exception is caught and game_id stays empty.
		try {
			// 读取文件
			InputStream inputStream = context.getResources()
					.openRawResource(R.raw.manifest);
			// 把流转成字符串
			String jsonString = StreamUtil.toUtf8String(StreamUtil
					.readAll(inputStream));
			LogUtil.log(TAG, "json=" + jsonString);
			// 转成JSON对象
			JSONObject jsonObj = new JSONObject(jsonString);
			// 获得game_id
			game_id = JsonUtil.getString(jsonObj, "game_id");
			LogUtil.log(TAG, "game_id=" + game_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return game_id;
	}

	/**
	 * 获得sdkid
	 * 
	 * @return String sdkid
	 */
	public String getSdkId() {
		// sdk id
		String sdk_id = "";
		// Same steps as getGameId, but with the sdk_id key; a failure leaves the result empty.
		try {
			// 读取文件
			InputStream inputStream = context.getResources()
					.openRawResource(R.raw.manifest);
			// 把流转成字符串
			String jsonString = StreamUtil.toUtf8String(StreamUtil
					.readAll(inputStream));
			LogUtil.log(TAG, "json=" + jsonString);
			// 转成JSON对象
			JSONObject jsonObj = new JSONObject(jsonString);
			// 获得sdk_id
			sdk_id = JsonUtil.getString(jsonObj, "sdk_id");
			LogUtil.log(TAG, "sdk_id=" + sdk_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sdk_id;
	}

	/**
	 * 读取mmiap.xml文件中的渠道号并打印
	 * 
	 * @return String 空字符串
	 */
	public String getChannelCode() {
		try {
			String mm_plat_code = "";
			InputStream inputStream = null;
			try {
				// The file is found through the class loader of the context's class, not through
				// Android resources.
				inputStream = this.context.getClass().getClassLoader()
						.getResourceAsStream("mmiap.xml");

				// 由android.util.Xml创建一个XmlPullParser实例
				XmlPullParser xmlPullParser = Xml.newPullParser();
				// 设置输入流
				xmlPullParser.setInput(inputStream, "UTF-8");

				mm_plat_code = "";
				int eventType = xmlPullParser.getEventType();

				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					// 判断当前事件是否为文档开始事件
					case XmlPullParser.START_DOCUMENT:
						break;
					// 判断当前事件是否为标签元素开始事件
					case XmlPullParser.START_TAG:
						// 跳过data标签，读取channel标签的文本
						if (!xmlPullParser.getName().equals("data")
								&& xmlPullParser.getName().equals("channel")) {
							// Moves to the event after the channel start tag and takes its text;
							// the loop's next() then moves past it.
							eventType = xmlPullParser.next();
							mm_plat_code = xmlPullParser.getText();
						}
						break;
					// 判断当前事件是否为标签元素结束事件
					case XmlPullParser.END_TAG:
						xmlPullParser.getName();
						break;
					}
					// 进入下一个元素并触发相应事件
					eventType = xmlPullParser.next();
				}
			} catch (Exception e) {
				// If the failure happens while inputStream is still null, as with a null context,
				// ten zeros are logged; otherwise the logged code is empty.
				mm_plat_code = inputStream == null ? "0000000000" : "";
				e.printStackTrace();
			}
			LogUtil.log(TAG, "mm_plat_code = " + mm_plat_code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
