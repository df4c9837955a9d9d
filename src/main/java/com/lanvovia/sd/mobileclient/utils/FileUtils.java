/*
 * File helpers for the app's storage. They pick or create directories, falling back to the cache
 * directory, place downloads under the sdcard temp directory, check external storage before
 * writing, and move, delete or copy raw resources into files. Failures are reported as booleans by
 * move and delete, and as exceptions by the storage check and the copy.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.lanvovia.sd.mobileclient.config.PathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

	/** 取目录, 不存在时创建; 创建不了时用应用的缓存目录 */
	public static File getDirectory(Context ctx, String path) {
		File dir = new File(path);
		// isDirectory is checked first, so an existing directory is kept without calling mkdirs.
		// If path names an existing plain file, mkdirs fails and the cache directory is used
		// instead.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			dir = ctx.getCacheDir();
		}
		return dir;
	}

	/** 下载文件先存在sdcard的临时目录 */
	public static File getDownloadFile(String fileName) {
		File dir = new File(PathConfig.sdcardTempDir);
		// The result of mkdirs is not checked; the returned File always points inside
		// sdcardTempDir.
		dir.mkdirs();
		return new File(dir, fileName);
	}

	/** 检查sdcard可用且剩余空间够放size字节 */
	public static void checkStorage(long size) throws SdCardUnavailableException, StorageFullException {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			throw new SdCardUnavailableException();
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// The check compares free bytes with the requested size: a 10 MB file needs at least
		// 10,485,760 available bytes.
		if (stat.getAvailableBytes() < size) {
			throw new StorageFullException();
		}
	}

	public static boolean moveFile(String from, String to) {
		File target = new File(to);
		target.getParentFile().mkdirs();
		// renameTo reports failure by returning false rather than throwing, for example when from
		// and to lie on different filesystems.
		return new File(from).renameTo(target);
	}

	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	/** 把raw资源复制到目录dir下的name文件 */
	public static void copyRawResource(Context ctx, int rawId, String dir, String name) throws IOException {
		File dirFile = new File(dir);
		dirFile.mkdirs();
		InputStream in = ctx.getResources().openRawResource(rawId);
		OutputStream out = null;
		try {
			out = new FileOutputStream(new File(dirFile, name));
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
	}
}
