/*
 * Forwards to android.util.Log under several names. d, debug, log and print write at debug level,
 * i and info at info level, and e and error at error level; tag and message pass through
 * unchanged.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void print(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
