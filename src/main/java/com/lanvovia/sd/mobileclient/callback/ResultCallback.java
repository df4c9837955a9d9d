/*
 * Single-method contract that hands one ResultRecord to its implementer.
 */
package com.lanvovia.sd.mobileclient.callback;

import com.lanvovia.sd.mobileclient.model.ResultRecord;

/**
 * 版本检查结果的回调
 */
public interface ResultCallback {

	void onResult(ResultRecord result);
}
