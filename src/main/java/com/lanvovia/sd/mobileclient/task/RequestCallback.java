/*
 * AsyncTaskBase calls onRequestStart first, then one of the other two when the task completes.
 */
package com.lanvovia.sd.mobileclient.task;

/**
 * 后台任务的回调
 */
public interface RequestCallback {

	void onRequestStart();

	void onRequestSuccess(Object result);

	void onRequestFailure(Object result, Throwable error);
}
