/*
 * Receives a download into the target file it is given, runs that file as an SQL script, and
 * reports through TaskService whether it worked. The success path and the failure path each end in
 * one result broadcast.
 */
package com.lanvovia.sd.mobileclient.services;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lanvovia.sd.mobileclient.utils.FileUtils;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.MessageDbUtils;

import java.io.File;

import cz.msebera.android.httpclient.Header;

class DbFileResponseHandler extends FileAsyncHttpResponseHandler {

	final TaskService service;

	public DbFileResponseHandler(TaskService service, File targetFile) {
		super(targetFile);
		this.service = service;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		LogUtils.i(TaskService.TAG,
				"====================down file The file path is :"
						+ file.getPath());
		// A result of 0 counts as success, and only then is the downloaded file deleted. After a
		// failed run the file stays on disk and the broadcast carries false.
		int result = MessageDbUtils.runSqlFile(file.getPath());
		if (result == 0) {
			FileUtils.deleteFile(file.getPath());
		}
		TaskService.sendExecuteResultBroadcast(result == 0);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			File targetFile) {
		LogUtils.i(TaskService.TAG, "==============down file ON FAILE========");
		// A failed download sends false, the same signal as a failed script run, so receivers
		// cannot tell the two apart.
		TaskService.sendExecuteResultBroadcast(false);
	}

}
