package com.lanvovia.sd.mobileclient.task;

import android.os.AsyncTask;

/**
 * 后台任务: 开始前和完成后通知回调
 */
public abstract class AsyncTaskBase extends AsyncTask<Object, Object, Object> {
	private final RequestCallback callback;

	public AsyncTaskBase(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		callback.onRequestStart();
	}

	@Override
	protected void onPostExecute(Object result) {
		callback.onSuccess(result);
	}
}
