package com.lanvovia.sd.mobileclient.services;

import com.b.a.a.t;
import com.lanvovia.sd.mobileclient.utils.FileUtils2;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.MessageDbUtils;

import java.io.File;

import org.apache.http.Header;

class DbFileResponseHandler extends t {

	final TaskService service;

	public DbFileResponseHandler(TaskService service, File targetFile) {
		super(targetFile);
		this.service = service;
	}

	@Override
	public void a(int statusCode, Header[] headers, File file) {
		LogUtils.i(TaskService.TAG,
				"====================down file The file path is :"
						+ file.getPath());
		int result = MessageDbUtils.runSqlFile(file.getPath());
		if (result == 0) {
			FileUtils2.deleteFile(file.getPath());
		}
		TaskService.sendExecuteResultBroadcast(result == 0);
	}

	@Override
	public void a(int statusCode, Header[] headers, Throwable throwable,
			File targetFile) {
		LogUtils.i(TaskService.TAG, "==============down file ON FAILE========");
		TaskService.sendExecuteResultBroadcast(false);
	}

}
