/*
 * Builds a fresh DES/ECB/PKCS5Padding cipher for each call from the key's bytes in charset. It
 * then encrypts text into Base64, or decrypts Base64 back to text in the same charset. DESKeySpec
 * takes the first 8 key bytes and throws when fewer are given, and decrypting with a different key
 * can fail on the padding check.
 */
package com.service.pushservice;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) with the first 8 bytes of the key; the cipher text travels as BASE64.
 */
public class DesCipher {

	private static Cipher cipher(int mode, String key, String charset) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(charset))));
		return cipher;
	}

	public static String encrypt(String data, String key, String charset) throws Exception {
		return Base64Codec.encode(cipher(Cipher.ENCRYPT_MODE, key, charset).doFinal(data.getBytes(charset)));
	}

	public static String decrypt(String data, String key, String charset) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key, charset).doFinal(Base64Codec.decode(data)), charset);
	}
}
