/*
 * A single shared instance hands an apk file to the system installer by sending a VIEW intent with
 * the apk MIME type. NEW_TASK is added because context may not be an Activity, and starting an
 * activity from a non-Activity context requires that flag.
 */
package com.lanvovia.sd.mobileclient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装下载的apk
 */
public class InstallHelper {
	private static final InstallHelper instance = new InstallHelper();

	public static InstallHelper getInstance() {
		return instance;
	}

	public void install(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
