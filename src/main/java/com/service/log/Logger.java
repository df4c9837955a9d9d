/*
 * Thin wrapper that forwards debug messages to Android's Log.d.
 */
package com.service.log;

import android.util.Log;

public class Logger {

	public static int level = Log.VERBOSE;

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

}
