/*
 * IntentService that handles three actions on its worker thread: a database copy request (ignored
 * here), a database version check with the server, and the download of a new welcome image. The
 * version check hands its response to UpdateCheckResponseHandler, which holds the TaskHandler. A
 * download message on that handler calls downloadFile, whose DbFileResponseHandler runs the
 * downloaded SQL and broadcasts the result through sendExecuteResultBroadcast. Intent redelivery
 * is on, so an intent whose handling was cut off by process death is delivered again.
 */
package com.lanvovia.sd.mobileclient.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.utils.AppUtils;
import com.lanvovia.sd.mobileclient.utils.CachedPhoneStore;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.MessageDbUtils;

import java.io.File;
import java.io.IOException;

public class TaskService extends IntentService {

	public static final String TAG = TaskService.class.getSimpleName();

	/**
	 * 处理下载文件
	 */
	private final Handler handler = new TaskHandler(this);

	private WelcomeImageDownloadHandler welcomeHandler;

	private UpdateCheckResponseHandler dbUpdateHandler;

	private DbFileResponseHandler dbFileHandler;

	public TaskService() {
		super("DownloadService");
		setIntentRedelivery(true);

		// 创建处理图片下载请求的Handler类

		// 启动数据库检查版本的更新的Handler
		createWelcomeHandler();
		// These run in the constructor, so the target folders and empty files exist as soon as the
		// service object is built, before onCreate.
		createDbUpdateHandler();
		createDbFileHandler();
	}

	private void createDbUpdateHandler() {
		// this.handler is already set here, because field initializers run before the constructor
		// body that calls this method.
		dbUpdateHandler = new UpdateCheckResponseHandler(this.handler);
	}

	/**
	 * 从服务器取得新的数据库文件
	 * 
	 * @param path
	 *            数据文件的路径
	 */
	final void downloadFile(String path) {

		// The file handler is recreated if missing. An empty or null path sends no request, so no
		// result broadcast follows either.
		if (dbFileHandler == null) {
			createDbFileHandler();
		}

		if (!TextUtils.isEmpty(path)) {
			ActionRequester.postBytes(this, path, null, dbFileHandler);
		}

	}

	private void createDbFileHandler() {
		File dbDownloadFile;

		File direcory = new File(PathConfig.sdcardDbDir);
		if (!direcory.exists()) {
			direcory.mkdirs();
		}
		// Every download writes into this one fixed file. If the file cannot be created, the
		// exception is only printed and the handler is still built on it.
		dbDownloadFile = new File(direcory, "ecmccdb.hs");

		if (!dbDownloadFile.exists()) {
			try {
				dbDownloadFile.createNewFile();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		dbFileHandler = new DbFileResponseHandler(this, dbDownloadFile);

	}

	/**
	 * 下载SQL execute之后发广播。
	 */
	static void sendExecuteResultBroadcast(boolean succ) {
		// Receivers match this action and read the boolean extra. The method is static and sends
		// through the application, so response handlers can call it without a service instance.
		Intent i = new Intent("execute_sql_script_result_action");
		i.putExtra("execute_sql_script_result_key", succ);
		MainApplication.getInstance().sendBroadcast(i);
	}

	private void createWelcomeHandler() {
		File welcomeImageFile;
		File direcory = new File(PathConfig.sdcardImageDir);
		if (!direcory.exists()) {
			direcory.mkdirs();
		}
		welcomeImageFile = new File(direcory, "wel.jpg");

		if (!welcomeImageFile.exists()) {
			try {
				welcomeImageFile.createNewFile();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		welcomeHandler = new WelcomeImageDownloadHandler(this,
				welcomeImageFile);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.i(TAG, "======onCreate====");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent.getAction().equals("com.lanvovia.sd.mobileclient.copydb.action")) {
			// 复制数据库的请求在此不做处理
		} else if (intent.getAction().equals("com.lanvovia.sd.mobileclient.checkdb.action")) {
			LogUtils.i(TAG,
					"====================TASK CHECK DB FILE ACTION========");

			if (dbUpdateHandler == null) {
				createDbUpdateHandler();
			}
			String version = MessageDbUtils
					.getSysConfValue("ecmcc.db");

			Log.i("GFH", "数据库版本号：" + version);
			String requestString = "jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":{\"method\":\"dataUpdate\",\"version\":\"@0\"},\"dynamicDataNodeName\":\"dataUpdateNode\"}]";
			// The stored version fills the @0 placeholder in the request. When no version is
			// stored, no request is sent at all.
			if (!AppUtils.isNullOrEmpty(version)) {
				requestString = requestString.replace("@0", version);
				ActionRequester.get(this, requestString, dbUpdateHandler);

			}
		} else if (intent.getAction().equals("com.lanvovia.sd.mobileclient.downwelcome.action")) {
			String path = intent.getStringExtra("wel_url_key");
			String id = intent.getStringExtra("wel_id_key");
			Log.i("GFH", "广告业图片地址================" + path + "id=" + id);
			Log.i("GFH", "本地id==================" + CachedPhoneStore.getInstance().getWelcomeId());
			// The image is fetched only when the incoming id differs from the cached one. A null
			// id never equals it, so it also triggers a download.
			if (!CachedPhoneStore.getInstance().getWelcomeId().equals(id)) {// 不等于则更新，等于则不更新
				if (welcomeHandler == null) {
					Log.i("GFH", "downWelFileResponseHandler=================null");
					createWelcomeHandler();
				} else
					Log.i("GFH",
							"downWelFileResponseHandler!!!!!!!!!!!!!!=================null");

				welcomeHandler.setPendingName(id);
				welcomeHandler.setPendingPath(path);
				ActionRequester.post(this, new String(path), null,
						welcomeHandler);
			}
		}

	}

}
