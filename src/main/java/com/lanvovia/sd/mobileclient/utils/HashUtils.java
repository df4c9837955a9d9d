/*
 * Hashes the UTF-8 bytes of text with MD5 and prints each of the 16 digest bytes as two hex
 * digits. Masking with 0xff keeps a negative byte such as -1 from printing as ffffffff.
 */
package com.lanvovia.sd.mobileclient.utils;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class HashUtils {

	/** 字符串的MD5, 32位小写十六进制 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
