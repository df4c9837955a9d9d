/*
 * Subclasses supply runInBackground. Any Exception it throws is kept in error and becomes a null
 * result, so the failure callback receives null together with that error.
 */
package com.lanvovia.sd.mobileclient.task;

import android.os.AsyncTask;

/**
 * 后台任务: runInBackground在后台运行, 开始前和完成后通知回调, 完成后再交给onResult
 */
public abstract class AsyncTaskBase extends AsyncTask<Object, Object, Object> {
	private RequestCallback callback;
	private Throwable error;

	public AsyncTaskBase() {
	}

	public AsyncTaskBase(RequestCallback callback) {
		this.callback = callback;
	}

	protected abstract Object runInBackground(Object... params);

	protected void onResult(Object result) {
	}

	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onRequestStart();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			return runInBackground(params);
		} catch (Exception e) {
			// Kept for onPostExecute, which runs later on the main thread; a Throwable that is not
			// an Exception is not caught here.
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (callback != null) {
			if (error == null) {
				callback.onRequestSuccess(result);
			} else {
				callback.onRequestFailure(result, error);
			}
		}
		// Runs after the callback on both paths, and also when no callback was given.
		onResult(result);
	}
}
