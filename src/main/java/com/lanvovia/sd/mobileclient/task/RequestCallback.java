package com.lanvovia.sd.mobileclient.task;

/**
 * 后台任务的回调
 */
public interface RequestCallback {

	void onRequestStart();

	void onSuccess(Object result);

	void onFailure(Object result, Throwable error);
}
