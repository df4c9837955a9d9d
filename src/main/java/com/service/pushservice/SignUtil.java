package com.service.pushservice;

import org.apache.commons.codec.digest.DigestUtils;

public class SignUtil {

	/** The request signature: MD5 of the text, in lower-case hex. */
	public static String sign(String str) {
		return DigestUtils.md5Hex(str);
	}
}
