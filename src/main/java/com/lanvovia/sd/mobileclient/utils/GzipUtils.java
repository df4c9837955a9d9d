/*
 * Compresses a byte array into a complete gzip stream in memory. Closing the gzip stream before
 * toByteArray writes its trailer, and any IOException is rethrown unchecked.
 */
package com.lanvovia.sd.mobileclient.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩
 */
public class GzipUtils {

	public static byte[] compress(byte[] data) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			GZIPOutputStream gzip = new GZIPOutputStream(bos);
			gzip.write(data);
			gzip.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bos.toByteArray();
	}
}
