/*
 * Wraps one DES key in a pair of ciphers, one for encryption and one for decryption, both built
 * once in the constructor and reused by every encrypt and decrypt call. Text goes in and comes out
 * as UTF-8, and the cipher bytes stay raw for callers to encode.
 */
package com.lanvovia.sd.mobileclient.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 号码、密码、验证码的传输加密: DES, 模式由调用方给出(ECB), 不给密钥时用内置密钥
 */
public class CipherEngine {
	public static final String ALGORITHM = "DES";
	public static final String KEY = "YOUR_CIPHER_KEY";

	private final Cipher encryptCipher;
	private final Cipher decryptCipher;

	public CipherEngine(String mode, String key) throws Exception {
		// A null key falls back to KEY. DESKeySpec uses the first 8 bytes of the UTF-8 key and
		// throws when fewer than 8 are given.
		javax.crypto.SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM)
				.generateSecret(new DESKeySpec((key == null ? KEY : key).getBytes("UTF-8")));
		// The transformation is DES/<mode>/PKCS5Padding, so mode must name a block mode the
		// provider knows, or getInstance throws.
		encryptCipher = Cipher.getInstance(ALGORITHM + "/" + mode + "/PKCS5Padding");
		encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
		decryptCipher = Cipher.getInstance(ALGORITHM + "/" + mode + "/PKCS5Padding");
		decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
	}

	public byte[] encrypt(String text) throws Exception {
		return encryptCipher.doFinal(text.getBytes("UTF-8"));
	}

	public String decrypt(byte[] data) throws Exception {
		return new String(decryptCipher.doFinal(data), "UTF-8");
	}
}
