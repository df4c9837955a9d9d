/*
 * Adds a Base64 text layer to CipherEngine: encode turns cipher bytes into text, and the static
 * decrypt reverses it with a fresh ECB engine on the built-in key.
 */
package com.lanvovia.sd.mobileclient.utils;

import com.service.pushservice.Base64Codec;

/**
 * CipherEngine加密结果与文本之间的编码(Base64)
 */
public class CipherHelper extends CipherEngine {

	public CipherHelper(String mode) throws Exception {
		super(mode, null);
	}

	public static String encode(byte[] data) {
		return Base64Codec.encode(data);
	}

	/** 解密encode后的文本, 失败时返回"" */
	public static String decrypt(String text) {
		try {
			return new CipherEngine("ECB", null).decrypt(Base64Codec.decode(text));
		} catch (Exception e) {
			// Any failure, from bad Base64 to wrong padding, is logged and returned to the caller
			// as an empty string.
			LogUtils.e("CipherHelper", e.toString());
			return "";
		}
	}
}
