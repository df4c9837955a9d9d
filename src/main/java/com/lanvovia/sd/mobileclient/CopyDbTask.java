/*
 * Runs as a background task that installs the bundled database when the file ecmcc.db is missing
 * from the databases directory, or when the app's version code is higher than the one saved in the
 * activity's versionPrefs. After a successful install it saves the current version code. Any
 * exception makes the task return 0 instead of 1. Back on the main thread, a result of 1 goes to
 * the base class, and anything else goes to the activity's onRequestFailure.
 */
package com.lanvovia.sd.mobileclient;

import android.content.SharedPreferences;
import android.util.Log;

import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.task.AsyncTaskBase;
import com.lanvovia.sd.mobileclient.task.RequestCallback;
import com.lanvovia.sd.mobileclient.install.DbFileInstaller;

import java.io.File;

class CopyDbTask extends AsyncTaskBase {
	final LoadingActivity activity;

	public CopyDbTask(LoadingActivity loadingActivity,
			RequestCallback requestCallback) {
		super(requestCallback);
		this.activity = loadingActivity;
	}

	@Override
	protected Object runInBackground(Object... params) {
		try {
			int versionCode = MainApplication.getInstance().getVersionCode();
			// A missing key reads as 0, so any positive version code forces a copy on first run;
			// e.g. versionCode 5 against saved 0 copies.
			int savedVersionCode = this.activity.versionPrefs.getInt("apk_version_code", 0);

			// 数据库文件不存在或应用版本升级后重新拷贝数据库
			File dbFile = new File(PathConfig.databaseDir + "ecmcc.db");
			if (!dbFile.exists() || versionCode > savedVersionCode) {
				Log.e(LoadingActivity.TAG, "============================COPY DB=====================");
				DbFileInstaller.installDatabase();
				// The version is saved only after installDatabase returns, so a failed install
				// leaves the old value and the copy is retried next launch.
				SharedPreferences.Editor editor = this.activity.versionPrefs.edit();
				editor.putInt("apk_version_code", versionCode);
				editor.commit();
			}
			return 1;
		} catch (Exception e) {
			Log.e(LoadingActivity.TAG, "copy db failed", e);
			return 0;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// Comparing with Integer.valueOf(1).equals also treats a null result as failure rather
		// than throwing.
		if (Integer.valueOf(1).equals(result)) {
			super.onPostExecute(result);
		} else {
			activity.onRequestFailure(result, null);
		}
	}
}
