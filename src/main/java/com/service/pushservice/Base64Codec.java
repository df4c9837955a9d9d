/*
 * Encodes bytes to standard Base64 text and decodes it back, using the '+' and '/' alphabet and
 * '=' padding. encode inserts a space after every fifteen 4-character groups. decodeInto skips
 * whitespace and control characters, so that output round-trips through decode, which collects the
 * bytes decodeInto writes into an in-memory stream.
 */
package com.service.pushservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {
	/** BASE64 alphabet array. */
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/**
	 * Decode a single BASE64 character
	 * 
	 * @param code
	 * @return
	 */
	private static int decodeChar(char code) {
		char c = code;
		int b;
		if (c >= 'A' && c <= 'Z')
			b = c - 'A';
		else if (c >= 'a' && c <= 'z')
			b = 26 + (c - 'a');
		else if (c >= '0' && c <= '9')
			b = 26 + 26 + (c - '0');
		else {
			switch (c) {
			case '+':
				b = 62;
				break;
			case '/':
				b = 63;
				break;
			// Padding maps to 0 so a padded group still combines into one 24-bit value; decodeInto
			// then checks the '=' itself to decide how many bytes to keep, and any other character
			// outside the alphabet aborts the decode.
			case '=':
				b = 0;
				break;
			default:
				throw new RuntimeException("unexpected code: " + code);
			}
		}
		return b;
	}

	/**
	 * Encode byte array to BASE64 string
	 * 
	 * @param bstr
	 * @return
	 */
	public static String encode(byte[] bstr) {
		int q = bstr.length;
		StringBuffer aa = new StringBuffer((bstr.length * 3) / 2);
		char[] alphabet = ALPHABET;
		// Full 3-byte groups run while at least three bytes remain; each becomes one 24-bit value
		// split into four 6-bit alphabet indexes.
		int bytesLeft = q - 3;
		int count = 0;
		int startIndex = 0;
		while (startIndex <= bytesLeft) {
			{
				int a = ((bstr[startIndex] & 0xff) << 16)
						| ((bstr[startIndex + 1] & 0xff) << 8)
						| (bstr[startIndex + 2] & 0xff);
				aa.append(alphabet[(a >> 18) & 0x3f]);
				aa.append(alphabet[(a >> 12) & 0x3f]);
				aa.append(alphabet[(a >> 6) & 0x3f]);
				aa.append(alphabet[a & 0x3f]);
			}
			startIndex += 3;
			// count runs from 0 to 14, so the space follows every fifteenth group, that is every
			// 60 characters.
			if (count >= 14) {
				count = 0;
				aa.append(" ");
			} else {
				count++;
			}
		}
		int length = 0 + q;
		// One or two leftover bytes are zero-filled on the right and padded: two bytes give three
		// characters plus '=', one byte gives two characters plus '=='.
		if (startIndex == length - 2) {
			int a = ((bstr[startIndex] & 0xff) << 16)
					| ((bstr[startIndex + 1] & 0xff) << 8);
			aa.append(alphabet[(a >> 18) & 0x3f]);
			aa.append(alphabet[(a >> 12) & 0x3f]);
			aa.append(alphabet[(a >> 6) & 0x3f]);
			aa.append("=");
		} else if (startIndex == length - 1) {
			int a = ((bstr[startIndex] & 0xff) << 16);
			aa.append(alphabet[(a >> 18) & 0x3f]);
			aa.append(alphabet[(a >> 12) & 0x3f]);
			aa.append("==");
		}
		return aa.toString();
	}

	/**
	 * Decode BASE64 string into the given stream.
	 * 
	 * @param src
	 */
	private static void decodeInto(String src, OutputStream ous)
			throws IOException {
		int srcLen = src.length();
		int index = 0;
		while (true) {
			// Characters at or below the space code are skipped between groups, which absorbs the
			// spaces encode writes.
			while (index < srcLen && src.charAt(index) <= ' ')
				index++;
			if (index == srcLen)
				break;
			// Each group needs four characters; a trailing group shorter than that makes charAt
			// throw StringIndexOutOfBoundsException.
			int bitBuffer = (decodeChar(src.charAt(index)) << 18)
					+ (decodeChar(src.charAt(index + 1)) << 12)
					+ (decodeChar(src.charAt(index + 2)) << 6)
					+ (decodeChar(src.charAt(index + 3)));
			byte b = (byte) (bitBuffer >> 16 & 0xFF);
			ous.write(b);
			// A '=' in the third or fourth position yields one or two bytes and ends decoding, so
			// anything after the padding is ignored.
			if (src.charAt(index + 2) != '=') {
				b = (byte) (bitBuffer >> 8 & 0xFF);
				ous.write(b);
				if (src.charAt(index + 3) != '=') {
					b = (byte) (bitBuffer & 0xFF);
					ous.write(b);
					index += 4;
				} else {
					break;
				}
			} else {
				break;
			}
		}
	}

	/**
	 * Decode String
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] decode(String str) {
		ByteArrayOutputStream ous = new ByteArrayOutputStream();
		// decode
		try {
			decodeInto(str, ous);
		} catch (IOException ex) {
			// should not happen, since we're not using a file.
			throw new RuntimeException();
		}
		byte ret[] = ous.toByteArray();

		// close, at last.
		try {
			ous.close();
		} catch (IOException ex) {
			System.err.println("Error while decoding BASE64: " + ex.toString());
		}
		return ret;
	}
}
