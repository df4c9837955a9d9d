/*
 * Turns a string into gzip-compressed bytes in the given charset, and back. try-with-resources
 * closes the gzip stream, writing its trailer, before the buffered bytes are read. encode returns
 * null on an IOException, including an unknown charset name. decode lets IOExceptions, such as
 * input that is not gzip, reach the caller.
 */
package com.service.pushservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A string as gzip-compressed bytes, and back.
 */
public class ByteStringCodec {

	public static byte[] encode(String str, String charset) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
			gzip.write(str.getBytes(charset));
		} catch (IOException e) {
			return null;
		}
		return out.toByteArray();
	}

	public static String decode(byte[] data, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
			byte[] buffer = new byte[1024];
			int count;
			while ((count = gzip.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		}
		return out.toString(charset);
	}
}
