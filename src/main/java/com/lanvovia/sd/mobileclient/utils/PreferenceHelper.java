/*
 * Stores values by key through Java serialization, one file per key under files/PreferenceHelper,
 * with a FileCache that maps keys to files. getInstance keeps one helper per directory path, so
 * all the alias factories return the same object and share one cache. put writes the file and then
 * records it with the cache. get asks the cache for the file and reads it back, giving null when
 * the file is absent or unreadable. Values must be Serializable; otherwise put logs the failure
 * and skips recordFile.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地存储: 按键保存字符串和对象, 每个键一个文件, 由FileCache限制大小和个数
 */
public class PreferenceHelper {
	/**
	 * Keyed by the absolute directory path and touched only inside the synchronized getInstance.
	 */
	private static final Map<String, PreferenceHelper> instances = new HashMap<String, PreferenceHelper>();
	private final FileCache cache;

	private PreferenceHelper(File dir) {
		dir.mkdirs();
		// The two limits passed are 50 × 1024 × 1024 = 52,428,800 and Integer.MAX_VALUE.
		cache = new FileCache(this, dir, 50 * 1024 * 1024, Integer.MAX_VALUE);
	}

	public static synchronized PreferenceHelper getInstance(Context ctx) {
		File dir = new File(ctx.getFilesDir(), "PreferenceHelper");
		PreferenceHelper helper = instances.get(dir.getAbsolutePath());
		if (helper == null) {
			helper = new PreferenceHelper(dir);
			instances.put(dir.getAbsolutePath(), helper);
		}
		return helper;
	}

	public static PreferenceHelper of(Context ctx) {
		return getInstance(ctx);
	}

	public static PreferenceHelper from(Context ctx) {
		return getInstance(ctx);
	}

	public static PreferenceHelper get(Context ctx) {
		return getInstance(ctx);
	}

	public static PreferenceHelper getPrefs(Context ctx) {
		return getInstance(ctx);
	}

	public void put(String key, Object value) {
		File file = cache.fileForKey(key);
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(value);
			// Closing inside try flushes the serialized bytes before recordFile, so a write or
			// flush failure skips recording. The later closeQuietly only matters when an earlier
			// step threw.
			out.close();
			cache.recordFile(file);
		} catch (Exception e) {
			LogUtils.e("PreferenceHelper", e.toString());
		} finally {
			closeQuietly(out);
		}
	}

	public void putString(String key, String value) {
		put(key, value);
	}

	public void saveString(String key, String value) {
		put(key, value);
	}

	public void save(String key, String value) {
		put(key, value);
	}

	public void putObject(String key, Object value) {
		put(key, value);
	}

	public void saveObject(String key, Object value) {
		put(key, value);
	}

	public Object get(String key) {
		File file = cache.touchFile(key);
		// A missing file gives null without opening any stream.
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			Object value = in.readObject();
			in.close();
			return value;
		} catch (Exception e) {
			LogUtils.e("PreferenceHelper", e.toString());
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}

	public Object getObject(String key) {
		return get(key);
	}

	public Object readObject(String key) {
		return get(key);
	}

	public String getString(String key) {
		Object value = get(key);
		// Any stored object is turned into text with toString, so a stored Integer 5 reads back as
		// "5".
		return value == null ? null : value.toString();
	}

	public String getAsString(String key) {
		return getString(key);
	}

	public void remove(String key) {
		cache.remove(key);
	}
}
